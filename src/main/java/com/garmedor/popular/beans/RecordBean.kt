/*
 * ObjectBox entity storing one translation: source and target language and text, plus a date.
 */
package com.garmedor.popular.beans

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class RecordBean(
    @Id
    var id: Long = 0L,

    var srcLan: String,
    var srcText: String,
    var tgtLan: String,
    var tgtText: String,
    var date: Long
)
