package com.zalrito.helper;

/**
 * Asked by a paged list adapter to load the next page when its end comes into view.
 */
public interface PageLoadingListener {

    void loadNextPage();
}
