/*
 * Something that can release what it holds.
 */
package factory;

public interface ReleasableManager {
    void release();
}
