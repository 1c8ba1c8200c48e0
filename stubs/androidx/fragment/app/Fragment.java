package androidx.fragment.app;

/**
 * Stand-in for androidx fragment (Google's Maven only): only app.core.Utils' unused concatFragment
 * names it, so it has no members.
 */
public class Fragment {
}
