package com.cytevo.recycler.data;

/**
 * One row of a list: the model and the view type that shows it.
 */
public class ItemWrapper<T> {

    public final int type;
    public T obj;

    public ItemWrapper(int type, T obj) {
        this.type = type;
        this.obj = obj;
    }

    public T getValue() {
        return obj;
    }
}
