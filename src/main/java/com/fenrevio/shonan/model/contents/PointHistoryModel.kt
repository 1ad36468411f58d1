/*
 * Pairs an integer status with a list of point history entries.
 */
package com.fenrevio.shonan.model.contents

data class PointHistoryModel (
    var status : Int,
    var history : List<PointListModel>
)
