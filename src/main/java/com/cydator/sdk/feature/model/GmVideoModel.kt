/*
 * Data holder for one video file: name, path, time text, modification timestamp and id.
 */
package com.cydator.sdk.feature.model

data class GmVideoModel(
    var fileName: String,
    var filePath: String,
    val fileTime: String,
    val lastModifiedTime: Long,
    val id: String,
)
