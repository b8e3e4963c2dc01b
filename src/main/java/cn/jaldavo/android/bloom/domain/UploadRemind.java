package cn.jaldavo.android.bloom.domain;

/**
 * Upload reminder part of an online check direction; the app reads none of its fields.
 */
public class UploadRemind {
}
