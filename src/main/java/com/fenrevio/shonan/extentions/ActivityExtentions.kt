/*
 * Extension functions that let any Activity show a dialog. One sends the user to a store URL and
 * closes the screen; the other shows an error and runs a retry callback. Both build the dialog
 * inside a coroutine on the main dispatcher.
 */
package com.fenrevio.shonan.extentions

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AlertDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Activityの拡張関数
 * */

/**
 * 新しいバージョンが公開されているダイアログを表示し、アプリ最新化の案内とストアへの誘導を行う
 * @param url ストアURL
 * */
fun Activity.showVersionUpDialog(url: String?) {
    // Dispatchers.Main puts the dialog on the UI thread, whatever thread calls this.
    GlobalScope.launch(Dispatchers.Main) {
        AlertDialog.Builder(this@showVersionUpDialog)
            .setTitle("バージョンアップのご案内")
            .setMessage("新しいバージョンのアプリが公開されております。\n最新のアプリに更新をお願いいたします。")
            .setPositiveButton("アプリを更新する") { _, _ ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
                // The Activity closes after the store link opens, and setCancelable(false) leaves
                // this button as the only way out.
                finish()
            }
            .setCancelable(false)
            .show()
    }
}

/**
 * エラーの場合のダイアログを表示する
 *
 * @param message 表示するメッセージ
 * @param callBack リトライ時に呼ばれるコールバック
 * */
fun Activity.showRetryDialog(message: String, callBack: () -> Unit) {
    // The dialog is cancelable, so closing it with back or an outside tap never runs callBack.
    GlobalScope.launch(Dispatchers.Main) {
        AlertDialog.Builder(this@showRetryDialog)
            .setTitle("エラー")
            .setMessage(message)
            .setPositiveButton("リトライ") { _, _ ->
                callBack()
            }
            .setCancelable(true)
            .show()
    }
}
