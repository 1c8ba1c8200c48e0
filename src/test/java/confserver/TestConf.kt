/*
 * Helpers shared by the tests. placements builds the config server's JSON from the stub file, and
 * idleUntil and runTasksUntil drive Robolectric's main looper until a condition holds.
 */
package confserver

import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * The start's JSON of placements and controls (stubs/confserver/placements.json), with the given
 * controls put first: the first control of a code is the one that is read.
 */
fun placements(vararg controls: Pair<String, String>): String {
    // The path is relative to the working directory the tests run in.
    val conf = JsonParser.parseString(File("stubs/confserver/placements.json").readText()).asJsonObject
    val all = JsonArray()
    for ((code, value) in controls) {
        // Each pair becomes a {code, value} control object.
        all.add(JsonObject().apply { addProperty("code", code); addProperty("value", value) })
    }
    // The file's own controls follow the given ones, so a given code overrides the same code in
    // the file.
    all.addAll(conf.getAsJsonArray("controls"))
    conf.add("controls", all)
    return conf.toString()
}

/** Runs the main looper's tasks until the condition holds (10 s at most). */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // idle runs only tasks that are due and does not advance the looper clock; delayed tasks
        // need idleFor.
        shadowOf(Looper.getMainLooper()).idle()
        // Gives background threads time to post their results to the main looper.
        Thread.sleep(10)
    }
}

/** Runs the main looper's tasks one at a time until the condition holds (1000 tasks at most). */
fun runTasksUntil(condition: () -> Boolean) {
    repeat(1000) {
        if (condition()) return
        // Running a single task per step lets the caller stop at the exact point the condition
        // first holds.
        shadowOf(Looper.getMainLooper()).runOneTask()
    }
    // After 1000 tasks one final check decides the outcome, failing with "not reached".
    check(condition()) { "not reached" }
}
