package com.cytevo.appbase;

/**
 * Binding mapper of the com.cytevo.appbase package. The package has no binding layouts, so it
 * knows none, like the adapters library's mapper it extends.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
