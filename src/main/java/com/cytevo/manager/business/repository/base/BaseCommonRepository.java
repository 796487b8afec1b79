/*
 * Base for repositories that run SQL through CardRepository. Each protected helper looks up
 * CardRepository with the stored application context, passes its arguments on unchanged and
 * returns that call's result, so subclasses never open a database themselves.
 */
package com.cytevo.manager.business.repository.base;

import android.content.Context;
import android.database.Cursor;

import com.cytevo.manager.business.model.SqlQueryModel;
import com.cytevo.manager.business.repository.CardRepository;

import java.util.List;

public class BaseCommonRepository {
    private final Context context;
    public static final String TAG = "BaseCommonRepository";

    public BaseCommonRepository(Context context) {
        // Only the application context is kept, so a repository built from an Activity does not
        // hold on to that Activity. A null context throws a NullPointerException here.
        this.context = context.getApplicationContext();
    }

    protected Cursor executeRawQuery(String sql, String[] selectionArgs) {
        return CardRepository.getInstance(this.getContext()).executeRawQuery(sql, selectionArgs);
    }
    protected boolean executeSQL(String sql, String[] bindArgs) {
        return CardRepository.getInstance(this.getContext()).executeSQL(sql, bindArgs);
    }
    protected boolean executeMassUpdate(List<SqlQueryModel> sqlQueryModels) {
        return CardRepository.getInstance(this.getContext()).executeMassUpdate(sqlQueryModels);
    }
    protected boolean closeCursor(Cursor cursor) {
        return CardRepository.getInstance(this.getContext()).closeCursor(cursor);
    }

    public Context getContext() {
        return context;
    }
}
