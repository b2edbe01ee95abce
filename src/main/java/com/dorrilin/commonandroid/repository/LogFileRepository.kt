package com.dorrilin.commonandroid.repository

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LogFileRepository(
    private val context: Context,
) {
    // All existing log files are returned by this method.
    fun getLogFileContents(): Flow<List<String>> = flow {
        val path = context.filesDir.absolutePath

        // Filter out lock files.
        val filterFun: (File) -> Boolean = { file ->
            file.name.startsWith("UBCO_LOG_") && !file.name.endsWith("lck")
        }
        val mapFun: (File) -> List<String> = { file ->
            file.bufferedReader().readLines()
        }

        // All the lines from all the files into one list
        val fileindo = File(path).listFiles()!!.filter { filterFun(it) }
            .flatMap { mapFun(it) }.toList()

        // All log content is loaded into memory and emitted once.
        emit(fileindo)

    }.flowOn(Dispatchers.IO)

}
