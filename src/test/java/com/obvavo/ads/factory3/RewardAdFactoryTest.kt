package com.obvavo.ads.factory3

import ads.ForcedRewardListener
import ads.loader2.RewardListener2
import android.app.Activity
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import confserver.ConfServer
import confserver.idleUntil
import confserver.placements
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RewardAdFactoryTest {
    private val server = ConfServer(placements()).start()
    private val events = ArrayList<String>()
    private val listener = object : RewardListener2 {
        override fun onFailed() {
            events.add("failed")
        }

        override fun onReward(isVerify: Boolean) {
            events.add("reward:$isVerify")
        }
    }

    @After
    fun stop() {
        server.stop()
    }

    /** A fresh manager with the synced config's channels, as refreshNetConf hands them on. */
    private fun factory(activity: Activity): RewardAdFactory {
        val sync = ObvavoAdConfSyncManager.getInstance()
        sync.startSync(RuntimeEnvironment.getApplication())
        idleUntil { sync.obtainCacheAdConf().isNotEmpty() }
        return RewardAdFactory().apply { initFactory(activity, sync.obtainCacheAdConf()) }
    }

    @Test
    fun failedLoadEndsInOnFailed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val factory = factory(activity)
        factory.launch { factory.loadAndShowRewardAdWithCoroutine(activity, listener) }
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf("failed"), events)
        assertFalse(factory.isLoadingFlag.get())
        assertFalse(factory.isWatchVideo())
    }

    @Test
    fun forcedRewardListenerReportsARewardWhenTold() {
        ForcedRewardListener(listener, true).onReward(false)
        ForcedRewardListener(listener, false).onReward(false)
        ForcedRewardListener(listener, true).onFailed()
        assertEquals(listOf("reward:true", "reward:false", "failed"), events)
    }
}
