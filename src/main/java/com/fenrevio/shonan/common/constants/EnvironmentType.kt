/*
 * Lists the build environments that Environment compares against to pick server URLs.
 */
package com.fenrevio.shonan.common.constants

enum class EnvironmentType {
    DEV,
    STG,
    PROD
}
