/*
 * Runnable that calls the loader's loadMethod, so the lookup runs on an executor thread.
 */
package unnamed;

final class LoaderInitRunnable implements Runnable {
    private final ReflectiveMethodLoader loader;

    LoaderInitRunnable(ReflectiveMethodLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        this.loader.loadMethod();
    }
}
