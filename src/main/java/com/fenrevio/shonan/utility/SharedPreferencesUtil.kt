/*
 * Keeps app settings and cached models in one private SharedPreferences file named after the
 * package with a _pref suffix. Each property reads or writes its own key on every access, with no
 * value held in fields, and writes go through apply, so they reach disk asynchronously but are
 * visible to the next read. Model properties store Moshi JSON and fall back to a
 * default-constructed model when reading or writing fails, while list properties store JSON string
 * arrays. The coupon URL helpers read, change and write back a whole list, and the date updaters
 * only replace a stored date with a later one.
 */
package com.fenrevio.shonan.utility

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.fenrevio.shonan.model.contents.AuthModel
import com.fenrevio.shonan.model.contents.LoginModel
import com.fenrevio.shonan.model.contents.UserDraftModel
import com.fenrevio.shonan.model.contents.UserInfoModel
import com.fenrevio.shonan.prefs as appPrefs
import java.text.DateFormat

class SharedPreferencesUtil(context: Context) {
    /**
     * The file name depends only on the package, so every instance in the app reads and writes the
     * same values.
     */
    private val prefsName = context.packageName + "_pref"
    private val prefs: SharedPreferences =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * A key that was never written reads as an empty string.
     */
    var draftToken: String
        get() = prefs.getString("DRAFT_TOKEN", "").toString()
        set(value) = prefs.edit().putString("DRAFT_TOKEN", value).apply()

    /**
     * This key is lowercase, unlike DRAFT_TOKEN; changing any key string leaves values saved under
     * the old one unread.
     */
    var draftTokenExpire: String
        get() = prefs.getString("draftTokenExpire", "").toString()
        set(value) = prefs.edit().putString("draftTokenExpire", value).apply()

    var draftUser: UserDraftModel
        get() {
            // An empty or malformed string makes Moshi throw and a JSON null makes the !! throw,
            // so every failure returns a default-constructed model.
            return try {
                JsonUtil.fromString(prefs.getString("DRAFT_USER", "").toString(), UserDraftModel::class.java)!!
            }catch (e:Exception){
                UserDraftModel()
            }
        }
        set(value) {
            try {
                // If serializing throws, a default model's JSON is written instead, replacing
                // whatever was stored before.
                prefs.edit().putString("DRAFT_USER", JsonUtil.fromModel(value, UserDraftModel::class.java)).apply()
            }catch (e:Exception){
                prefs.edit().putString("DRAFT_USER", JsonUtil.fromModel(UserDraftModel(), UserDraftModel::class.java)).apply()
            }
        }

    /**
     * Same read and write fallbacks as draftUser; login and auth below follow the same pattern
     * under their own keys.
     */
    var userInfo: UserInfoModel
        get() {
            return try {
                JsonUtil.fromString(prefs.getString("USER_INFO", "").toString(), UserInfoModel::class.java)!!
            } catch (e: Exception) {
                UserInfoModel()
            }
        }
        set(value) {
            try {
                prefs.edit().putString("USER_INFO", JsonUtil.fromModel(value, UserInfoModel::class.java)).apply()
            } catch (e: Exception) {
                prefs.edit().putString("USER_INFO", JsonUtil.fromModel(UserInfoModel(), UserInfoModel::class.java)).apply()
            }
        }

    var login: LoginModel
        get() {
            return try {
                JsonUtil.fromString(prefs.getString("LOGIN", "").toString(), LoginModel::class.java)!!
            } catch (e: Exception) {
                LoginModel()
            }
        }
        set(value) {
            try {
                prefs.edit().putString("LOGIN", JsonUtil.fromModel(value, LoginModel::class.java)).apply()
            } catch (e: Exception) {
                prefs.edit().putString("LOGIN", JsonUtil.fromModel(LoginModel(), LoginModel::class.java)).apply()
            }
        }

    var auth: AuthModel
        get() {
            return try {
                JsonUtil.fromString(prefs.getString("AUTH", "").toString(), AuthModel::class.java)!!
            } catch (e: Exception) {
                AuthModel()
            }
        }
        set(value) {
            try {
                prefs.edit().putString("AUTH", JsonUtil.fromModel(value, AuthModel::class.java)).apply()
            } catch (e: Exception) {
                prefs.edit().putString("AUTH", JsonUtil.fromModel(AuthModel(), AuthModel::class.java)).apply()
            }
        }

    /**
     * Reads false until first written, as does isFinishTutorial.
     */
    var firstTime: Boolean
        get() = prefs.getBoolean("FIRST_TIME", false)
        set(value) = prefs.edit().putBoolean("FIRST_TIME", value).apply()

    var isFinishTutorial: Boolean
        get() = prefs.getBoolean("isFinishTutorial", false)
        set(value) = prefs.edit().putBoolean("isFinishTutorial", value).apply()

    var lastVersionName: String
        get() {
            // Unset reads as the text [], not an empty string; the elvis only guards a null from
            // getString.
            return prefs.getString("lastVersionName", "[]") ?: "[]"
        }
        set(value) = prefs.edit().putString("lastVersionName", value).apply()

    // お気に入り店舗IDリスト
    var favoriteShopIds: MutableList<String>
        get() {
            // With no stored value the default [] parses to an empty list.
            val jsonString = prefs.getString("favoriteShopIds", "[]")
            val moshi = Moshi.Builder().build()
            // Types.newParameterizedType supplies the List<String> element type that a plain Class
            // object cannot carry at runtime.
            val adapter: JsonAdapter<List<String>> = moshi.adapter(
                Types.newParameterizedType(
                    MutableList::class.java,
                    String::class.java
                )
            )
            try {
                // toMutableList returns a new list, so editing the result changes nothing stored
                // until it is assigned back; malformed JSON lands in the catch.
                return adapter.fromJson(jsonString!!)?.toMutableList()
                    ?: mutableListOf()
            } catch (e: Exception) {
                return mutableListOf()
            }
        }
        set(value) {
            val moshi = Moshi.Builder().build()
            val adapter: JsonAdapter<List<String>> = moshi.adapter(
                Types.newParameterizedType(
                    MutableList::class.java,
                    String::class.java
                )
            )
            val jsonString = adapter.toJson(value)
            prefs.edit().putString("favoriteShopIds", jsonString).apply()
        }

    // お気に入り店舗セグメントIDリスト
    var favoriteShopSegmentIds: MutableList<String>
        get() {
            // Same scheme as favoriteShopIds, under its own key.
            val jsonString = prefs.getString("favoriteShopSegmentIds", "[]")
            val moshi = Moshi.Builder().build()
            val adapter: JsonAdapter<List<String>> =
                moshi.adapter(
                    Types.newParameterizedType(
                        MutableList::class.java,
                        String::class.java
                    )
                )
            try {
                return adapter.fromJson(jsonString!!)?.toMutableList()
                    ?: mutableListOf()
            } catch (e: Exception) {
                return mutableListOf()
            }
        }
        set(value) {
            val moshi = Moshi.Builder().build()
            val adapter: JsonAdapter<List<String>> =
                moshi.adapter(
                    Types.newParameterizedType(
                        MutableList::class.java,
                        String::class.java
                    )
                )
            val jsonString = adapter.toJson(value)
            prefs.edit().putString("favoriteShopSegmentIds", jsonString).apply()
        }

    /**
     * Reads false until set.
     */
    var didRequestEMoney: Boolean
        get() = prefs.getBoolean("didRequestEMoney", false)
        set(value) = prefs.edit().putBoolean("didRequestEMoney", value).apply()

    var distributeCouponApiUrls: MutableList<String>
        get() {
            // Stored under attributeCouponApiUrls, which differs from the property name; code
            // reading that key directly must use this string.
            val jsonString = prefs.getString("attributeCouponApiUrls", "[]")
            val moshi = Moshi.Builder().build()
            val adapter: JsonAdapter<List<String>> = moshi.adapter(
                Types.newParameterizedType(
                    MutableList::class.java,
                    String::class.java
                )
            )
            try {
                return adapter.fromJson(jsonString!!)?.toMutableList()
                    ?: mutableListOf()
            } catch (e: Exception) {
                return mutableListOf()
            }
        }
        set(value) {
            val moshi = Moshi.Builder().build()
            val adapter: JsonAdapter<List<String>> = moshi.adapter(
                Types.newParameterizedType(
                    MutableList::class.java,
                    String::class.java
                )
            )
            val jsonString = adapter.toJson(value)
            prefs.edit().putString("attributeCouponApiUrls", jsonString).apply()
        }

    /**
     * Reads a copy, appends and writes the whole list back; duplicates are kept, so adding a to
     * [a] stores [a, a].
     */
    fun addCouponUrl(url: String) {
        val list = this.distributeCouponApiUrls
        list.add(url)
        this.distributeCouponApiUrls = list
    }

    fun removeCouponUrl(url: String) {
        val list = this.distributeCouponApiUrls
        // remove drops only the first match, e.g. [a, b, a] becomes [b, a]; an absent URL still
        // rewrites the unchanged list.
        list.remove(url)
        this.distributeCouponApiUrls = list
    }

    var pointUpdateDate: String
        get() {
            return prefs.getString("POINT_UPDATE_DATE", "").toString()
        }
        set(value) {
            prefs.edit().putString("POINT_UPDATE_DATE", value).apply()
        }

    /**
     * Keeps pointUpdateDate moving forward: the new date is written only if the stored one is
     * empty or strictly earlier, so equal or older dates are ignored.
     */
    fun updatePointDate(updateDate: String, inputFormat: DateFormat) {
        // The stored date is read from the application-wide preferences
        val savedDate = appPrefs.pointUpdateDate
        if (savedDate.isNotEmpty()) {
            // DateFormat.parse throws ParseException when either string does not fit inputFormat,
            // and nothing here catches it.
            val nowDate = inputFormat.parse(savedDate)
            val updDate = inputFormat.parse(updateDate)
            // The comparison uses the value from appPrefs, while the write goes to this instance's
            // pointUpdateDate.
            if (nowDate.before(updDate)) {
                pointUpdateDate = updateDate
            }
        } else {
            pointUpdateDate = updateDate
        }
    }

    var emoneyUpdateDate: String
        get() {
            return prefs.getString("EMONEY_UPDATE_DATE", "").toString()
        }
        set(value) {
            prefs.edit().putString("EMONEY_UPDATE_DATE", value).apply()
        }

    /**
     * Same forward-only rule and parse behaviour as updatePointDate, applied to emoneyUpdateDate.
     */
    fun updateEMoneyDate(updateDate: String, inputFormat: DateFormat) {
        // The stored date is read from the application-wide preferences
        val savedDate = appPrefs.emoneyUpdateDate
        if (savedDate.isNotEmpty()) {
            val nowDate = inputFormat.parse(savedDate)
            val updDate = inputFormat.parse(updateDate)
            if (nowDate.before(updDate)) {
                emoneyUpdateDate = updateDate
            }
        } else {
            emoneyUpdateDate = updateDate
        }
    }
}
