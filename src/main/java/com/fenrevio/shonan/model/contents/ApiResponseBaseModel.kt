/*
 * Common response fields whose defaults report failure, with a network-error message, until a
 * response fills them.
 */
package com.fenrevio.shonan.model.contents

open class ApiResponseBaseModel {
    open var status = 0
    var message = "インターネットに接続できませんでした。ネットワーク設定を確認してください。(E0000-0001)"
    var code = ""

    val isSuccess: Boolean get() {
        return this.status == 1
    }
}
