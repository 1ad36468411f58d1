/*
 * Maps each backend endpoint to a factory for OkHttp requests. Every constant fixes its URL under
 * Environment.appServer and its headers when the enum class is initialized, then builds a fresh
 * Request on each call to one of the two abstract request overloads. Callers such as AuthRequest
 * and CategoryListRequest pick a constant, call request() or request(params), and hand the result
 * to APIClient.call. What params does depends on the constant: some ignore it, some add it as
 * query parameters on a GET, and some send it as a form-encoded POST body.
 */
package com.fenrevio.shonan.model.network.restful

import com.fenrevio.shonan.common.constants.Environment

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

enum class APIRequestType {
    /**
     * A plain GET. The params overload ignores its argument and returns the same request as
     * request(), so callers may use either one.
     */
    TOP_BANNERS {
        // Built once, when the enum class is initialized. If Environment.appServer changes after
        // that, this string keeps the earlier base. The same holds for every constant's url.
        private val url = "${Environment.appServer}/api/v1/top_banners/list"
        // Headers is immutable, so this one instance is shared by every request this constant
        // builds.
        private val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()

        override fun request(): Request {
            return Request.Builder()
                .url(this.url)
                .headers(this.headers)
                .get()
                .build()
        }

        // params is never read: request(mapOf("a" to "1")) gives the same URL as request().
        override fun request(params: Map<String, String>): Request {
            return Request.Builder()
                .url(this.url)
                .headers(this.headers)
                .get()
                .build()
        }
    },

    /**
     * Same shape as TOP_BANNERS: a parameterless GET against the emergency news path.
     */
    EMERGENCY_NOTICE {
        private val url = "${Environment.appServer}/api/v1/emergency_news/list"
        private val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()

        override fun request(): Request {
            return Request.Builder()
                .url(this.url)
                .headers(this.headers)
                .get()
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            return Request.Builder()
                .url(this.url)
                .headers(this.headers)
                .get()
                .build()
        }
    },

    /**
     * Parameterless GET for the initial shop list; both overloads return equal requests.
     */
    SHOP_INITIAL {
        private val url = "${Environment.appServer}/api/v1/shop/initial_list"
        private val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()

        override fun request(): Request {
            return Request.Builder()
                .url(this.url)
                .headers(this.headers)
                .get()
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            return Request.Builder()
                .url(this.url)
                .headers(this.headers)
                .get()
                .build()
        }
    },

    /**
     * Parameterless GET for the floor shop list; params is ignored here too.
     */
    FLOOR_SHOP {
        private val url = "${Environment.appServer}/api/v1/shop/floor_list"
        private val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()

        override fun request(): Request {
            return Request.Builder()
                .url(url)
                .headers(headers)
                .get()
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            return Request.Builder()
                .url(this.url)
                .headers(this.headers)
                .get()
                .build()
        }

    },

    /**
     * Parameterless GET used by CategoryListRequest, which calls the no-argument overload.
     */
    CATEGORY_SHOP {
        private val url = "${Environment.appServer}/api/v1/shop/category_list"
        private val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()

        override fun request(): Request {
            return Request.Builder()
                .url(this.url)
                .headers(this.headers)
                .get()
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            return Request.Builder()
                .url(this.url)
                .headers(this.headers)
                .get()
                .build()
        }

    },

    /**
     * POST endpoint whose body is always the fixed JSON object {}. Both overloads ignore params
     * and send identical requests.
     */
    DRAFT_ACCESS_TOKEN {
        private val url = "${Environment.appServer}/api/v1/auth/draft_access_token"
        private val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()
        // Created once for this constant and reused by every call. A body built from a String
        // holds fixed bytes, so each send writes the same content.
        private val requestBody = "{}".toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        override fun request(): Request {
            return Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            return Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build()
        }
    },

    /**
     * The no-argument overload sends a bare GET. The params overload adds each map entry to the
     * URL as a query parameter.
     */
    USER_DRAFT {
        private val url = "${Environment.appServer}/api/v1/user/draft"
        private val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()

        override fun request(): Request {
            return Request.Builder()
                .url(url)
                .headers(headers)
                .get()
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            // toHttpUrl throws IllegalArgumentException if the built string is not a valid http or
            // https URL, such as when the server base has no scheme.
            val httpBuilder = url.toHttpUrl().newBuilder()
            // Entries are added in map iteration order and are percent-encoded by OkHttp. For
            // example, mapOf("id" to "42", "page" to "1") gives
            // .../api/v1/user/draft?id=42&page=1. An empty map adds nothing, so the result matches
            // request().
            for ((k, v) in params.entries) httpBuilder.addQueryParameter(k, v)

            return Request.Builder()
                .url(httpBuilder.build())
                .headers(headers)
                .get()
                .build()
        }
    },

    /**
     * Same query-building GET as USER_DRAFT, sent to the user info path.
     */
    USER_INFO {
        private val url = "${Environment.appServer}/api/v1/user/info"
        private val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()

        override fun request(): Request {
            return Request.Builder()
                .url(url)
                .headers(headers)
                .get()
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            val httpBuilder = url.toHttpUrl().newBuilder()
            for ((k, v) in params.entries) httpBuilder.addQueryParameter(k, v)

            return Request.Builder()
                .url(httpBuilder.build())
                .headers(headers)
                .get()
                .build()
        }

        // Returns the base URL without any query parameters that request(params) may add.
        fun url() = this.url
    },

    /**
     * Query-building GET like USER_DRAFT. It differs only in where its headers come from.
     */
    POINT_INFO {
        private val url = "${Environment.appServer}/api/v1/point/real"
        // Takes its headers from the enum's open headers(), which returns the same two headers the
        // other constants write inline. The function runs while this constant is being
        // constructed.
        private val headers = headers()

        override fun request(): Request {
            return Request.Builder()
                .url(url)
                .headers(headers)
                .get()
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            val httpBuilder = url.toHttpUrl().newBuilder()
            for ((k, v) in params.entries) httpBuilder.addQueryParameter(k, v)

            return Request.Builder()
                .url(httpBuilder.build())
                .headers(headers)
                .get()
                .build()
        }

    },

    /**
     * Query-building GET for the electronic money balance, built the same way as USER_INFO.
     */
    USER_EMONEY_BALANCE {
        private val url = "${Environment.appServer}/api/v1/user/emoneybalance"
        private val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()

        override fun request(): Request {
            return Request.Builder()
                .url(url)
                .headers(headers)
                .get()
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            val httpBuilder = url.toHttpUrl().newBuilder()
            for ((k, v) in params.entries) httpBuilder.addQueryParameter(k, v)

            return Request.Builder()
                .url(httpBuilder.build())
                .headers(headers)
                .get()
                .build()
        }

        // Returns the URL before any query parameters are added.
        fun url() = this.url
    },

    /**
     * Fetches a static JSON file at the server root instead of an /api/v1 path. params is ignored.
     */
    REQUIRED_VERSION {
        private val url = "${Environment.appServer}/app_version_android.json"
        // Content-Type carries only a charset here, as in FAVORITE_SHOP, instead of the
        // form-urlencoded value most constants use.
        private val headers = mapOf(
            "Content-Type" to "charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()

        override fun request(): Request {
            return Request.Builder()
                .url(url)
                .headers(headers)
                .get()
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            return Request.Builder()
                .url(url)
                .headers(headers)
                .get()
                .build()
        }
    },

    /**
     * request() posts the fixed {} JSON body. request(params) posts params as a form body instead.
     */
    LOGIN {
        private val url = "${Environment.appServer}/api/v1/auth/login"
        private val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()
        private val requestBody = "{}".toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        override fun request(): Request {
            return Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            // This local requestBody shadows the constant's JSON body. FormBody encodes entries as
            // application/x-www-form-urlencoded in map order, so mapOf("a" to "1", "b" to "2")
            // gives a=1&b=2. An empty map gives an empty body, not {}.
            val requestBody = FormBody.Builder().let {
                params.forEach { (k, v) -> it.add(k, v) }
                it.build()
            }

            return Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build()
        }
    },

    /**
     * Same two POST forms as LOGIN, sent to the auto-login path.
     */
    LOGIN_AUTO {
        private val url = "${Environment.appServer}/api/v1/auth/auto"
        private val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()
        private val requestBody = "{}".toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        override fun request(): Request {
            return Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            val requestBody = FormBody.Builder().let {
                params.forEach { (k, v) -> it.add(k, v) }
                it.build()
            }

            return Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build()
        }
    },

    /**
     * AuthRequest calls request(params) with a single auth_code entry, so this posts
     * auth_code=<value> as a form body.
     */
    MEMBER_ACCESS_TOKEN {
        private val url = "${Environment.appServer}/api/v1/auth/access_token"
        private val headers = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()
        private val requestBody = "{}".toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        override fun request(): Request {
            return Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            val requestBody = FormBody.Builder().let {
                params.forEach { (k, v) -> it.add(k, v) }
                it.build()
            }

            return Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build()
        }
    },

    /**
     * GET with the charset-only Content-Type. params becomes query parameters, as in USER_DRAFT.
     */
    FAVORITE_SHOP {
        private val url = "${Environment.appServer}/api/v1/shop/shop_list"
        private val headers = mapOf(
            "Content-Type" to "charset=utf8",
            "Accept" to "application/json"
        ).toHeaders()

        override fun request(): Request {
            return Request.Builder()
                .url(url)
                .headers(headers)
                .get()
                .build()
        }

        override fun request(params: Map<String, String>): Request {
            val httpBuilder = url.toHttpUrl().newBuilder()
            for ((k, v) in params.entries) httpBuilder.addQueryParameter(k, v)

            return Request.Builder()
                .url(httpBuilder.build())
                .headers(headers)
                .get()
                .build()
        }
    };

    /**
     * Default header set: a form-urlencoded Content-Type and a JSON Accept. It is open, but none
     * of these constants overrides it, and only POINT_INFO calls it.
     */
    open fun headers(): Headers = mapOf(
        "Content-Type" to "application/x-www-form-urlencoded; charset=utf8",
        "Accept" to "application/json"
    ).toHeaders()

    /**
     * Builds a new Request on each call, without caller-supplied values.
     */
    abstract fun request(): Request
    /**
     * How params is used depends on the constant: it is ignored, added to the query string, or
     * sent as a form body.
     */
    abstract fun request(params: Map<String, String>): Request
}
