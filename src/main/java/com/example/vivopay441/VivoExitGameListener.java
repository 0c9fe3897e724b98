/*
 * The exit dialog's Exit button calls onExitConfirm, and Cancel calls onExitCancel.
 */
package com.example.vivopay441;

/**
 * 退出游戏回调，由游戏实现
 */
public interface VivoExitGameListener {
    void onExitCancel();

    void onExitConfirm();
}
