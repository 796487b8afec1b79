package com.cytevo.manager.ui.activity;

import static org.junit.Assert.assertTrue;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.helper.FileDownloadHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A1: the start downloads the card, price and scanner files and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static LocalServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startDownloadsTheThreeFilesAndOpensMain() {
        MainActivity main = AppHost.startMain();

        assertTrue(new File(FileDownloadHelper.getDatabaseFilePath(main, "sync_data_latest")).length() > 0);
        assertTrue(new File(FileDownloadHelper.getDatabaseFilePath(main, "pricesDb")).length() > 0);
        assertTrue(new File(FileDownloadHelper.getCytevoFilePath(main)).length() > 0);
        assertTrue(AppHost.view(main, "navigation").isShown());
    }
}
