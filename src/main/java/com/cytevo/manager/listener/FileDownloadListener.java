package com.cytevo.manager.listener;

/**
 * Follows the download of the card, price and scanner files: start, progress per file, updates, end and errors.
 */
public interface FileDownloadListener {
    void onStart();

    void PriceDownloadProgress(int progress, Long downloadedBytes, String fileSize);

    void CardsDownloadProgress(int progress, Long downloadedBytes, String fileSize);

    void ScannerDownloadProgress(int progress, Long downloadedBytes, String fileSize);

    void onPriceDownloadUpdate();

    void onCardsDownloadUpdate();

    void onScannerDownloadUpdate();

    void onProcessFinished();

    void onMobileNetwork(String pricesSize, String cardsSize, String scannerSize);

    void onRetry();

    void onError();
}
