/*
 * Reads a DESFire file into a buffer of the requested length and returns its bytes before the
 * first zero, or null on failure.
 */
package com.quanetia.android.lcdkcard.lib.usecases.commands.desfire

import com.quanetia.android.lcdkcard.lib.usecases.M356ReaderEx
import com.quanetia.android.lcdkcard.lib.usecases.log.ILog

class CmdReadData(private val log: ILog) {

    private val CLASS: Class<*> = this.javaClass
    
    suspend operator fun invoke(reader: M356ReaderEx, fileNum: Int, len: Int, cryptoEnv: Int): ByteArray? {
        try {
            val readData = ByteArray(len)
            val succ = IntArray(1)
            val rc = reader.DESFire_readData(readData,fileNum,cryptoEnv,succ)
            // Any non-zero rc falls through to return null.
            if(rc==0){
                // 有数据，取到第一个 0 字节为止
                val data=ArrayList<Byte>()
                for(i in 0 until len){
                    if(readData[i].toInt()==0){ break }
                    data.add(readData[i])
                }
                // A zero first byte gives an empty array, not null; with no zero byte all len
                // bytes are returned.
                return data.toByteArray()
            }
        }catch (e: Exception) {
            log.error(CLASS,"Error reading data: ${e.message}")
        }
        return null
    }
}
