/*
 * Stand-in for androidx.core's Consumer: the runnables of this project call it by this name.
 */
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
