package com.fenrevio.shonan.model.contents

import com.fenrevio.shonan.common.constants.Analytics

/**
 * Setting item
 *
 * @property settingItemName
 * @property url
 * @property value
 */
class SettingItem(val settingItemName: String?, val url: String?, val value: Analytics.EventName)
