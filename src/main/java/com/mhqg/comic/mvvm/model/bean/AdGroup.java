package com.mhqg.comic.mvvm.model.bean;

/**
 * A group of loaded ads; no ad is loaded anywhere (ad service), so it holds nothing.
 */
public class AdGroup<T> {
}
