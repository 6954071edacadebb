/*
 * Keeps released objects in a list and hands them back last-in first-out, asking the factory for a
 * new one only when the list is empty.
 */
package info.solrinor;

import java.util.ArrayList;
import java.util.List;

public class Pool<T> {
    public interface PoolObjectFactory<T> {
        public T createObject();
    }

    private final List<T> freeObject;
    private final PoolObjectFactory<T> factory;

    public Pool(PoolObjectFactory<T> factory) {
        this.factory = factory;
        this.freeObject = new ArrayList<T>();
    }

    public T getObject() {
        T object;
        if (freeObject.size() == 0) {
            object = factory.createObject();
        } else {
            object = freeObject.remove(freeObject.size() - 1);
        }
        return object;
    }

    public void free(T object) {
        // There is no duplicate check, so freeing one object twice lets two callers receive it.
        freeObject.add(object);
    }
}
