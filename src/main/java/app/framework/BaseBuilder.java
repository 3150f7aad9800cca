package app.framework;

/**
 * Builds a linker from the parent's dependency.
 */
public class BaseBuilder<L, D> {
    private final D dependency;

    public BaseBuilder(D dependency) {
        this.dependency = dependency;
    }

    public D getDependency() {
        return dependency;
    }
}
