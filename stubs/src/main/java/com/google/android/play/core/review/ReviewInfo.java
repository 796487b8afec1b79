// Stand-in for Play's in-app review API (not served here): the review flow completes and shows nothing.
package com.google.android.play.core.review;

/**
 * Permission to show the review card once, as requestReviewFlow hands it out.
 */
public class ReviewInfo {

    ReviewInfo() {
    }
}
