/*
 * Shows a rear-camera preview and tries to recognise a card in its frames, then hands the
 * resulting image id to scanListener. Each preview frame can start two background tasks, one for
 * rectangle detection and one for manual detection. Each task converts the NV21 frame to an OpenCV
 * Mat, runs a native detector that fills a float vector, and asks MatrixAndAllocHelper to match it
 * against the threshold. The doWork and forceScan flags decide whether frames are processed at
 * all. The two "ThreadEnded" flags keep a new task of a kind from starting while one is still
 * marked running. Subclasses change the result target through additionalSetup, setupScanListener
 * and hideSearchOption.
 */
package com.cytevo.manager.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.RenderScript;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.CytevoUtils;
import com.cytevo.manager.R;
import com.cytevo.manager.business.event.OnDeleteDeckCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnDeleteFolderCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnNewDeckCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnNewFolderCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnSaveFolderCardsMassScanResponseEvent;
import com.cytevo.manager.helper.AppReviewHelper;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.MatrixAndAllocHelper;
import com.cytevo.manager.listener.ScanListener;
import com.cytevo.manager.ui.controller.OptimalPreviewResolution;
import com.cytevo.manager.ui.fragment.generated.ScanFragmentGenerated;
import com.cytevo.manager.utils.exceptions.NotRealException;
import com.google.android.material.snackbar.Snackbar;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.selector.ExposureCompensationSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.view.CameraView;
import io.github.silvaren.easyrs.tools.Nv21Image;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class ScanFragment extends ScanFragmentGenerated {

    public static final String TAG = "ScanFragment";

    private CameraView cameraView;
    protected CameraErrorListener cameraErrorListener;

    private Fotoapparat fotoapparat;

    private RenderScript mRs;

    /**
     * Set true in setup and false once a card is reported or the search screen is opened; while
     * false, frames start tasks only if forceScan is set.
     */
    protected boolean doWork = true;
    /**
     * When true, frames keep being processed and rectangle hits keep being reported even after
     * doWork turned false.
     */
    protected boolean forceScan = false;

    /**
     * True while no rectangle task is running; onPreExecute clears it and onPostExecute sets it
     * back in its finally block.
     */
    private boolean reactangleThreadEnded = true;
    private boolean manualThreadEnded = true;

    protected ScanListener scanListener;

    protected FrameProcessor frameProcessor;
    /**
     * Each frame is passed to its task through these fields: doInBackground reads the field and
     * onPostExecute clears it.
     */
    private Frame manualFrame, rectangleFrame;

    private AsyncTask manualDetectionAsync, rectangleDetectionAsync;

    /**
     * Passed unchanged to createScriptImage by both detectors.
     */
    private double threshold = 1.5;

    /**
     * Id from the last positive manual detection that is still waiting for confirmation; 0 means
     * no candidate.
     */
    private int manualStikeOne = 0;

    protected Toolbar toolbar;
    private Toolbar.OnMenuItemClickListener toolbarListener;
    private Snackbar snackbar;

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    /**
     * Any exception during setup is caught and reported as two non-fatal events, the marker
     * exception first and then the real one, so the screen stays open without a working scanner.
     */
    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        try {

            // Runs first so subclasses can read their arguments and adjust the layout before the
            // camera and listeners are built.
            additionalSetup();

            doWork = true;

            cameraView = getView().findViewById(R.id.camera_view);
            // Must come before setupToolbar and loadCameraAndFiles, because the toolbar attaches
            // toolbarListener and the camera builder captures frameProcessor and
            // cameraErrorListener; called earlier they would receive null.
            loadListeners();
            setupToolbar();
            loadCameraAndFiles();

            loadAd(getView().findViewById(R.id.ad_image));

            reactangleThreadEnded = true;
            manualThreadEnded = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsHelper.nonFatalException(new NotRealException("Scanner failed to init, see next Exception"));
            FirebaseCrashlyticsHelper.nonFatalException(ex);
        }

    }

    protected void additionalSetup() {
    }

    private void loadListeners() {
        frameProcessor = frame -> {

            // This reads as ended && (doWork || forceScan), so with doWork false and forceScan
            // false no new task starts. The string argument to execute is ignored by the task.
            if (reactangleThreadEnded && doWork || (reactangleThreadEnded && forceScan)) {
                rectangleFrame = frame;
                rectangleDetectionAsync = new RectangleDetectionAsync().execute("");
            }

            if (manualThreadEnded && doWork || (manualThreadEnded && forceScan)) {
                manualFrame = frame;
                manualDetectionAsync = new ManualDetectionAsync().execute("");
            }
        };

        cameraErrorListener = cameraException -> {
            LogHelper.getInstance().debug(TAG, "onError: CameraException -> " + cameraException.toString());
            // A camera error whose message starts with "Resolution" is handled by choosing a
            // supported preview size. The size is saved to the preferences that setupCamera reads,
            // and the camera is rebuilt. Other errors are only logged.
            if (cameraException.getMessage().startsWith("Resolution")) {
                LogHelper.getInstance().debug(TAG, "waiting for permissions");
                fotoapparat.getCapabilities().whenDone(capabilities -> {
                    LogHelper.getInstance().debug(TAG, "permissions done. restarting engine");
                    Resolution previewResolution = OptimalPreviewResolution.getOptimalResolution(capabilities.getPreviewResolutions());
                    PreferencesHelper.setPreferences(getAppCompatActivity(), "resolutionWidth", previewResolution.width);
                    PreferencesHelper.setPreferences(getAppCompatActivity(), "resolutionHeight", previewResolution.height);

                    // The old instance is stopped before setupCamera replaces the fotoapparat
                    // field, and then the new instance is started.
                    fotoapparat.stop();

                    setupCamera();

                    fotoapparat.start();
                });
            }
        };

        toolbarListener = menuItem -> {
            // Handle item selection
            switch (menuItem.getItemId()) {
                case R.id.toolbar_search:
                    navigationHelper.navigateToTextSearchFragment(getAppCompatActivity());
                    // Leaving for text search stops new detection tasks. The tip dialog below
                    // leaves scanning running.
                    doWork = false;
                    return true;
                case R.id.tip:
                    navigationHelper.navigateToOnboardingHowToScanFragment(getAppCompatActivity(), NavigationHelperBase.NavigationMode.Dialog);
                    return true;
                default:
                    return false;
            }
        };

    }

    /**
     * The "rsError" preference is true only when the previous attempt failed in showSnackBarError.
     * Its value is passed to populate, and it is reset to false after a successful load. A
     * RuntimeException shows a snackbar whose Retry action calls this method again.
     */
    private void loadCameraAndFiles() {
        try {
            boolean firstTime = PreferencesHelper.getPreferences(getAppCompatActivity().getApplicationContext(), "rsError", false);
            mRs = RenderScript.create(getActivity().getApplicationContext());
            // On a retry while the fragment is visible, the running camera is stopped and the
            // rebuilt one is started. During the first setup, before STARTED, onStart starts the
            // camera instead.
            boolean started = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
            if (started && fotoapparat != null) {
                fotoapparat.stop();
            }
            setupCamera();
            if (started && fotoapparat != null) {
                fotoapparat.start();
            }
            setupScanListener();
            MatrixAndAllocHelper.getInstance().populate(firstTime);
            PreferencesHelper.setPreferences(getAppCompatActivity().getApplicationContext(), "rsError", false);
        } catch (RuntimeException re) {
            showSnackBarError(re);
        }
    }

    private void showSnackBarError(RuntimeException re) {
        // Recording the failure makes the next loadCameraAndFiles pass true to populate.
        PreferencesHelper.setPreferences(getAppCompatActivity().getApplicationContext(), "rsError", true);

        snackbar = Snackbar
                .make(getView().getRootView(), "Failed to load files needed to scan", Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, v -> loadCameraAndFiles()).setActionTextColor(getResources().getColor(R.color.colorAccent));

        // Changing background and message text color
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.colorToolbar));
        ((TextView) sbView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);

        // The cast needs the snackbar view's layout params to be FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) sbView.getLayoutParams();

        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        sbView.setLayoutParams(params);

        snackbar.show();
    }

    protected boolean hideSearchOption() {
        return false;
    }

    /**
     * When hideSearchOption returns true, the search item is hidden and the navigation icon stays
     * as a back button. Otherwise the icon is removed and search stays visible.
     */
    protected void setupToolbar() {
        toolbar = getView().findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_search_scan);
        toolbar.setOnMenuItemClickListener(toolbarListener);

        toolbar.setNavigationOnClickListener(v -> getAppCompatActivity().onBackPressed());
        if (hideSearchOption())
            toolbar.getMenu().findItem(R.id.toolbar_search).setVisible(false);
        else
            toolbar.setNavigationIcon(null);
    }

    /**
     * Builds a new Fotoapparat but does not start it. The resolution selector ignores the offered
     * list and always returns the stored size, 640x480 by default. If building throws, the
     * exception is printed and fotoapparat keeps its previous value, which is null on the first
     * run.
     */
    private void setupCamera() {
        try {
            int width = PreferencesHelper.getPreferences(getAppCompatActivity(), "resolutionWidth", 640);
            int height = PreferencesHelper.getPreferences(getAppCompatActivity(), "resolutionHeight", 480);

            Resolution previewResolution = new Resolution(width, height);

            fotoapparat = Fotoapparat
                    .with(getActivity())
                    .into(cameraView)           // view which will draw the camera preview
                    .previewScaleType(ScaleType.CenterCrop)
                    .previewResolution(resolutions -> previewResolution)
                    .exposureCompensation(ExposureCompensationSelectorsKt.defaultExposure())
                    .previewFpsRange(PreviewFpsRangeSelectorsKt.highestNonFixedFps())
                    .lensPosition(LensPositionSelectorsKt.back())
                    .focusMode(SelectorsKt.firstAvailable(
                            FocusModeSelectorsKt.continuousFocusPicture(),
                            FocusModeSelectorsKt.autoFocus(),
                            FocusModeSelectorsKt.fixed()))
                    .frameProcessor(frameProcessor)
                    .cameraErrorCallback(cameraErrorListener) // called when camera error occurs
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default result handling: logs the scan, posts the save-scanned-cards action, then opens card
     * detail for the id as a Long.
     */
    protected void setupScanListener() {
        scanListener = id -> {
            FirebaseAnalyticsHelper.sendEventScanned(id);
            sendSaveCardsScannedAction();
            navigationHelper.navigateToCardDetailHolderFragment(getAppCompatActivity(), Long.valueOf(id), null);
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers a setup that threw before the camera was built, and a destroyed
        // view.
        if (fotoapparat != null) {
            fotoapparat.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(snackbar != null){
            snackbar.dismiss();
        }
        if(fotoapparat != null){
            fotoapparat.stop();
        }
    }

    /**
     * Cancels both detection tasks with interruption and drops listeners, frames and the camera,
     * so a recreated view builds everything fresh. It then asks MatrixAndAllocHelper to clear its
     * memory.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        manualFrame = null;
        rectangleFrame = null;

        if (toolbar != null) {
            toolbarListener = null;
            toolbar.setOnMenuItemClickListener(null);
            toolbar = null;
        }

        if (rectangleDetectionAsync != null) {
            rectangleDetectionAsync.cancel(true);
            rectangleDetectionAsync = null;
        }

        if (manualDetectionAsync != null) {
            manualDetectionAsync.cancel(true);
            manualDetectionAsync = null;
        }

        scanListener = null;
        cameraErrorListener = null;
        fotoapparat = null;
        frameProcessor = null;

        MatrixAndAllocHelper.getInstance().clearMemory();
    }

    @Override
    protected Integer getBottomNavigationId() {
        return R.id.navigation_scan_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks for an app review each time the screen resumes.
        AppReviewHelper.getInstance().requestReview(getAppCompatActivity());
    }

    /**
     * Mass-scan and error events from the generated base class are received but have no effect on
     * this screen.
     */
    @Override
    public void HandleOnDeleteDeckCardMassScanResponseEvent(OnDeleteDeckCardMassScanResponseEvent onDeleteDeckCardMassScanResponseEvent) {

    }

    @Override
    public void HandleOnNewDeckCardMassScanResponseEvent(OnNewDeckCardMassScanResponseEvent onNewDeckCardMassScanResponseEvent) {

    }

    @Override
    public void HandleOnSaveFolderCardsMassScanResponseEvent(OnSaveFolderCardsMassScanResponseEvent onSaveFolderCardsMassScanResponseEvent) {

    }

    @Override
    public void HandleOnNewFolderCardMassScanResponseEvent(OnNewFolderCardMassScanResponseEvent onOnNewFolderCardMassScanResponseEvent) {

    }

    @Override
    public void HandleOnDeleteFolderCardMassScanResponseEvent(OnDeleteFolderCardMassScanResponseEvent onOnDeleteFolderCardMassScanResponseEvent) {

    }

    @Override
    public void HandleOnErrorEvent(OnErrorEvent onErrorEvent) {

    }

    protected void setForceScan(boolean forceScan) {
        this.forceScan = forceScan;
    }

    /**
     * The match result is kept in imageId, not in the return value. doInBackground returns null
     * and onPostExecute reads the field. Any value that is not positive is stored as -1, including
     * every caught exception.
     */
    private class RectangleDetectionAsync extends AsyncTask<String, Void, String> {
        private int imageId = 0;

        @Override
        protected String doInBackground(String... strings) {
            Mat bitmapAsMat = new Mat();
            Bitmap bitmap = null;
            try {
                // component1 supplies the frame size and component2 the NV21 bytes, which
                // RenderScript converts to a Bitmap.
                bitmap = Nv21Image.nv21ToBitmap(mRs, rectangleFrame.component2(), rectangleFrame.component1().width, rectangleFrame.component1().height);
                Utils.bitmapToMat(bitmap, bitmapAsMat);

                float[] resultScriptB = new float[MatrixAndAllocHelper.getInstance().getA_k()];
                // The native call gets the Mat's address and writes into resultScriptB. It has
                // getA_k entries. A positive return means a detection, and only then is the vector
                // stored and matched.
                if (CytevoUtils.rectangleDetectionToRs(bitmapAsMat.getNativeObjAddr(), 0, resultScriptB) > 0) {
                    MatrixAndAllocHelper.getInstance().setMatB(resultScriptB);
                    imageId = MatrixAndAllocHelper.getInstance().createScriptImage(threshold);
                    if (imageId <= 0)
                        imageId = -1;
                } else {
                    imageId = -1;
                }
            } catch (Exception ex) {
                imageId = -1;
            } finally {
                // Releasing the Mat and recycling the Bitmap in finally frees both even when
                // detection throws.
                bitmapAsMat.release();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the thread that calls execute, before the background work, so the next frame
            // already sees the task as running.
            reactangleThreadEnded = false;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A confirmed match stops further scanning and also drops any pending manual
                // candidate, so it cannot confirm a later manual hit.
                if (imageId > 0 && (doWork || forceScan)) {
                    doWork = false;
                    manualStikeOne = 0;

                    scanListener.onScan(imageId);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Done in finally so a throwing listener does not block every later rectangle
                // task.
                rectangleFrame = null;
                reactangleThreadEnded = true;
            }
        }
    }

    /**
     * Same conversion and matching pipeline as RectangleDetectionAsync, but it uses
     * manualDetectionToRs. A result is confirmed only across two consecutive positive detections.
     */
    private class ManualDetectionAsync extends AsyncTask<String, Void, String> {

        private int imageId = 0;

        @Override
        protected String doInBackground(String... strings) {
            Mat bitmapAsMat = new Mat();
            Bitmap bitmap = null;
            try {
                bitmap = Nv21Image.nv21ToBitmap(mRs, manualFrame.component2(), manualFrame.component1().width, manualFrame.component1().height);
                Utils.bitmapToMat(bitmap, bitmapAsMat);

                float[] resultScriptB = new float[MatrixAndAllocHelper.getInstance().getA_k()];
                if (CytevoUtils.manualDetectionToRs(bitmapAsMat.getNativeObjAddr(), 0, resultScriptB) > 0) {
                    MatrixAndAllocHelper.getInstance().setMatB(resultScriptB);
                    imageId = MatrixAndAllocHelper.getInstance().createScriptImage(threshold);
                    if (imageId <= 0)
                        imageId = -1;
                } else {
                    imageId = -1;
                }
            } catch (Exception ex) {
                imageId = -1;
            } finally {
                bitmapAsMat.release();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            manualThreadEnded = false;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A manual detection only counts once the same image is found twice in a row
                if (imageId > 0) {
                    // Trace: 42 arrives with no candidate, so it becomes the candidate. A second
                    // 42 matches, which reports the scan and resets the candidate to 0. If 57
                    // follows 42 instead, the candidate is reset and then replaced by 57. Results
                    // of -1 leave the candidate unchanged.
                    if (manualStikeOne > 0) {
                        if (imageId == manualStikeOne) {
                            manualStikeOne = 0;
                            doWork = false;
                            scanListener.onScan(imageId);
                        } else {
                            manualStikeOne = 0;
                        }
                    }

                    // Runs after the check above, so a mismatch starts a new candidate straight
                    // away, and a confirmed id becomes the candidate again.
                    if (manualStikeOne == 0) {
                        manualStikeOne = imageId;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Cleared in finally so the next frame can start a manual task even if the
                // listener throws.
                manualFrame = null;
                manualThreadEnded = true;
            }
        }
    }
}
