package com.mhqg.comic.mvvm.model.bean;

/**
 * The signed-in user; sign-in itself is a service outside this code.
 */
public class UserInfo {
}
