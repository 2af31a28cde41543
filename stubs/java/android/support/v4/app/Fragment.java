package android.support.v4.app;

/**
 * Jetifier stand-in. arouter-compiler 1.5.2 calls
 * getTypeElement("android.support.v4.app.Fragment").asType() and dies with an NPE when the class
 * is missing (Gradle's jetifier rewrites that string to androidx). Compiled with the
 * app's stand-ins; no app code uses it.
 */
public class Fragment {
    /**
     * The bundle is dropped here, unlike the support library Fragment, which keeps it.
     */
    public void setArguments(android.os.Bundle args) {
    }
}
