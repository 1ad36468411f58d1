package com.fenrevio.shonan

import com.fenrevio.shonan.model.SemVer
import com.fenrevio.shonan.model.contents.RequiredVersionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules under the app's start: version ordering (migration) and the forced-update decision. */
class VersionRulesTest {

    @Test
    fun semVer_ordersByNumbersPartByPart() {
        assertTrue(SemVer("1.2.9") < SemVer("1.3.0"))
        assertTrue(SemVer("1.10.0") > SemVer("1.9.9"))
        assertTrue(SemVer("2.0.0") > SemVer("1.999.999"))
        assertEquals(0, SemVer("1.3").compareTo(SemVer("1.3.0")))
        assertEquals(0, SemVer("1.3.0-rc_2").compareTo(SemVer("1.3.0")))
        // The stored default of a fresh install reads as 0.0.0.
        assertTrue(SemVer("[]") < SemVer("1.3.0"))
    }

    @Test
    fun update_isDueOnlyForASuccessfulAnswerAbove133() {
        fun answer(required: String?, status: Int = 1) =
            RequiredVersionModel().apply { requiredVersion = required; this.status = status }.isUpdate

        assertTrue(answer("1.4.0"))
        assertTrue(answer("1.3.10"))
        assertTrue(answer("2.0"))
        assertFalse(answer("1.3.3"))
        assertFalse(answer("1.3.0"))
        assertFalse(answer(null))
        assertFalse(answer("x"))
        // A failed answer never forces the update, whatever it carries.
        assertFalse(answer("9.9.9", status = 0))
    }
}
