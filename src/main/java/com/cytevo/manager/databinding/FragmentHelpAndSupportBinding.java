/*
 * Holds typed references to the views of the help and support layout, one public final field each,
 * assigned once by the protected constructor that a subclass calls after locating the views.
 * Callers get an instance through inflate, which creates the view tree from the layout, or through
 * bind, which wraps a view tree that already exists; both go through DataBindingUtil.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;

/**
 * Views of layout fragment_help_and_support, by id.
 */
public abstract class FragmentHelpAndSupportBinding extends ViewDataBinding {

    public final LinearLayout btnHelpSupportFacebook;
    public final LinearLayout btnHelpSupportFeedback;
    public final LinearLayout btnHelpSupportPrivacyPolicy;
    public final LinearLayout btnHelpSupportReddit;
    public final LinearLayout btnHelpSupportReportProblems;
    public final LinearLayout btnHelpSupportTermsConditions;
    public final LinearLayout btnHelpSupportTwitter;
    public final LinearLayout btnHelpSupportYoutube;
    public final Toolbar toolbar;

    /**
     * localFieldCount passes straight to ViewDataBinding. A field whose view was not found arrives
     * as null and stays null, since the fields are final.
     */
    protected FragmentHelpAndSupportBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout btnHelpSupportFacebook, LinearLayout btnHelpSupportFeedback, LinearLayout btnHelpSupportPrivacyPolicy, LinearLayout btnHelpSupportReddit, LinearLayout btnHelpSupportReportProblems, LinearLayout btnHelpSupportTermsConditions, LinearLayout btnHelpSupportTwitter, LinearLayout btnHelpSupportYoutube, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btnHelpSupportFacebook = btnHelpSupportFacebook;
        this.btnHelpSupportFeedback = btnHelpSupportFeedback;
        this.btnHelpSupportPrivacyPolicy = btnHelpSupportPrivacyPolicy;
        this.btnHelpSupportReddit = btnHelpSupportReddit;
        this.btnHelpSupportReportProblems = btnHelpSupportReportProblems;
        this.btnHelpSupportTermsConditions = btnHelpSupportTermsConditions;
        this.btnHelpSupportTwitter = btnHelpSupportTwitter;
        this.btnHelpSupportYoutube = btnHelpSupportYoutube;
        this.toolbar = toolbar;
    }

    /**
     * The result type is inferred from the return type, so the cast is unchecked; if the layout
     * resolves to another binding class, a ClassCastException is raised at this call.
     */
    public static FragmentHelpAndSupportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_help_and_support, root, attachToRoot);
    }

    public static FragmentHelpAndSupportBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
