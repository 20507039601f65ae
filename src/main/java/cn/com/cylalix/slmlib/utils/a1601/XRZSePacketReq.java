/*
 * Wraps request payloads into frames by passing a two-byte prefix (0x5E, then 0xD0, 0xD1 or 0xDC)
 * and a payload to Julink.encode, and returns that call's result. setSeData forwards a raw payload
 * but swaps two fixed inputs for other fixed payloads. setSePower sends one flag byte, and
 * showBalance packs a flag, a time byte and length-prefixed entries. The values 0xD0, 0xD1 and
 * 0xDC are the cases XRZSePacketResp.analyzeResp dispatches replies on.
 */
package cn.com.cylalix.slmlib.utils.a1601;

import android.util.Log;

import cn.com.cylalix.slmlib.jni.Julink;
import cn.com.cylalix.slmlib.utils.ConvertUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class XRZSePacketReq
{
    public static byte[] setSeData( byte [] src )
    {
        ByteBuffer resultBuf = ByteBuffer.allocate(2);
        resultBuf.put( (byte)0x5E );
        resultBuf.put( (byte)0xD0 );
        byte[] selectse = {
                (byte) 0xC4,(byte) 0xFB,
                (byte) 0x00,(byte) 0x02,
                (byte) 0x00
        };
        byte[] resetse = {
                (byte) 0xC4,(byte) 0xFE,
                (byte) 0x00,(byte) 0x00,
                (byte) 0x0C
        };
        byte[] isse = {
                (byte) 0xC4,(byte) 0xFB,
                (byte) 0x00,(byte) 0x02,
                (byte) 0x04
        };
        byte[] checkse = { (byte) 0xC4,(byte) 0xFE, (byte) 0x00,(byte) 0x00,(byte) 0x00 };
        byte[] enc  = null;
        // Payloads are compared by content. An exact match of checkse is replaced by resetse, and
        // a match of selectse by isse, so C4 FB 00 02 00 goes out as C4 FB 00 02 04. Any other
        // input passes through unchanged. src must be non-null, because the fallback reads
        // src.length.
        if ( Arrays.equals( checkse, src) )
        {
            enc = Julink.encode( resultBuf.array(), resultBuf.array().length, resetse, resetse.length );
        }
        else if (Arrays.equals( selectse, src ) )
        {
            enc = Julink.encode( resultBuf.array(), resultBuf.array().length, isse, isse.length );
        }
        else
        {
            enc = Julink.encode( resultBuf.array(), resultBuf.array().length, src, src.length );
        }
        return enc;
    }

    public static byte[] setSePower( boolean bPower )
    {
        ByteBuffer resultBuf = ByteBuffer.allocate(2);
        resultBuf.put((byte) 0x5E);
        resultBuf.put((byte) 0xD1);
        ByteBuffer srcBuf = ByteBuffer.allocate(1);
        if( bPower )
        {
            srcBuf.put( (byte) (0x01) );
        }
        else
        {
            srcBuf.put((byte) (0x00));
        }
        byte[] enc = Julink.encode( resultBuf.array(),
                resultBuf.array().length, srcBuf.array(), srcBuf.array().length );
        return enc;
    }

    public static byte[] showBalance(boolean bShow, int time, List<byte[]> list)
    {
        ByteBuffer resultBuf = ByteBuffer.allocate(2);
        resultBuf.put((byte) 0x5E);
        resultBuf.put((byte) 0xDC);
        //1+time+2*(size)+data-size
        int len = 2;

        if(null != list)
        {
            // Entries of 3 and 5 bytes give 2 + 2*2 + 3 + 5 = 14. A null list leaves only the flag
            // and time bytes.
            len = 2+list.size()*2;
            for(int i=0; i<list.size();i++)
            {
                len += list.get(i).length;
            }
        }

        ByteBuffer srcBuf = ByteBuffer.allocate(len);
        if( bShow )
        {
            srcBuf.put( (byte) (0x01) );
        }
        else
        {
            srcBuf.put((byte) (0x00));
        }
        // Only the low 8 bits of time are kept, so 300 is sent as 44.
        srcBuf.put((byte) (time & 0xFF));

        if(null != list)
        {
            for(int i=0; i<list.size();i++)
            {
                // Each entry is preceded by its length, written at width 2, which matches the two
                // bytes per entry reserved in len.
                srcBuf.put(ConvertUtil.intToBytes(list.get(i).length,2));
                srcBuf.put(list.get(i));
            }
        }
        Log.e("showBalance",ConvertUtil.bytesToHex(srcBuf.array()));
        byte[] enc = Julink.encode( resultBuf.array(),
                resultBuf.array().length, srcBuf.array(), srcBuf.array().length );
        return enc;
    }

}
