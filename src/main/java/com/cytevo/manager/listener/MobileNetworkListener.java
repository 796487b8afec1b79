package com.cytevo.manager.listener;

/**
 * The choices of the dialog that warns before downloading the files over mobile data.
 */
public interface MobileNetworkListener {
    void onContinueWithoutDownload();

    void onDownloadAnStart();

    void onCloseApp();

    void onMobileDownloadAnStart();
}
