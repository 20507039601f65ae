/*
 * Builds fixed-layout request frames as byte arrays, with one static method per message. Every
 * frame starts with A7 B8 00 01 and a 4-byte total length equal to the buffer size, followed by
 * the message bytes and then two unwritten bytes. Crc.encrypt then receives the array and the
 * count of bytes before those two. Sizes are counted by hand in each method, so adding or removing
 * a field means changing the allocate size, the length field and the count passed to Crc.encrypt
 * together. Putting more bytes than allocated throws BufferOverflowException.
 */
package cn.com.cylalix.slmlib.utils.ml;

import cn.com.cylalix.slmlib.utils.ConvertUtil;
import cn.com.cylalix.slmlib.utils.Crc;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Calendar;

public class MLMsgPacketReq {

    /**
     * 同步时间
     * 内容：年（2 bytes）、月、日、时、分、0x00、秒
     */
    public static byte[] synTime( Calendar calendar )
    {
        // 8 header bytes, 2 command bytes, 2 year bytes, five single-byte time fields and one zero
        // byte fill 18 of the 20 bytes.
        ByteBuffer buf = ByteBuffer.allocate(20);
        buf.put( (byte)0xA7 ); //包头
        buf.put( (byte)0xB8 );
        buf.put( (byte)0x00 );
        buf.put( (byte)0x01 );
        buf.put( ConvertUtil.intToBytes(20,4) ); //数据长度

        //message
        buf.put( (byte)0x04 ); //命令码
        buf.put( (byte) 0x00 ); //命令值
        buf.put( ConvertUtil.intToBytes(calendar.get( Calendar.YEAR),2) ); //年
        // Calendar.MONTH counts from 0, so March is sent as 3.
        buf.put( (byte)(calendar.get( Calendar.MONTH )+1) );  //月
        buf.put( (byte)(calendar.get( Calendar.DAY_OF_MONTH )) );  //日
        buf.put( (byte)(calendar.get( Calendar.HOUR_OF_DAY )) );  //时
        buf.put( (byte)(calendar.get( Calendar.MINUTE )) );  //分
        buf.put( (byte)(0) );
        buf.put( (byte)(calendar.get( Calendar.SECOND )) );  //秒

        byte[] result = buf.array();
        Crc.encrypt( result , 18 );
        // clear only resets the buffer's position and limit. result is the buffer's backing array
        // and keeps its contents.
        buf.clear();
        return result;
    }

    /**
     * 设置闹钟
     */
    public static  byte[] setAlarm( int time1, int time2, int time3, int time4,
                                    int time5, int time6, int alarmHour, int alarmMinute )
    {
        // 8 header bytes, five fixed bytes, six time bytes, two fixed bytes, and the hour and
        // minute fill 23 of the 25 bytes.
        ByteBuffer buf = ByteBuffer.allocate(25);
        buf.put( (byte)0xA7 ); //包头
        buf.put( (byte)0xB8 );
        buf.put( (byte)0x00 );
        buf.put( (byte)0x01 );
        buf.put( ConvertUtil.intToBytes(25,4) ); //数据长度

        //message
        buf.put( (byte)0x9E ); //操作
        buf.put( (byte) 0x00 ); //命令码
        buf.put( (byte)0x9E ); //命令值
        buf.put( (byte) 0x07 ); //命令码
        buf.put( (byte)0x06 ); //数据个数
        // Each time value, like the alarm hour and minute below, keeps only its low 8 bits, so 260
        // is sent as 4.
        buf.put( (byte)(time1 & 0xFF) );
        buf.put( (byte)(time2 & 0xFF) );
        buf.put( (byte)(time3 & 0xFF) );
        buf.put( (byte)(time4 & 0xFF) );
        buf.put( (byte)(time5 & 0xFF) );
        buf.put( (byte)(time6 & 0xFF) );

        buf.put( (byte)0x9E ); //命令值
        buf.put( (byte)0x23 ); //命令码
        buf.put( (byte)(alarmHour & 0xFF) );
        buf.put( (byte)(alarmMinute & 0xFF) );



        byte[] result = buf.array();
        Crc.encrypt( result , 23 );
        buf.clear();
        return result;
    }

    /**
     * 计步数据同步：当前时间后跟两个 4 字节的值
     */
    public static  byte[] restoreSport( int date2 , int date3 )
    {
        // The timestamp comes from the current clock, not from the caller, and uses the same
        // layout as synTime.
        Calendar calendar = Calendar.getInstance();

        ByteBuffer buf = ByteBuffer.allocate(30);
        buf.put( (byte)0xA7 ); //包头
        buf.put( (byte)0xB8 );
        buf.put( (byte)0x00 );
        buf.put( (byte)0x01 );
        buf.put( ConvertUtil.intToBytes(30,4) ); //数据长度

        //message
        buf.put( (byte)0x04 ); //命令码
        buf.put( (byte)0x00 ); //命令值
        //年
        buf.put( ConvertUtil.intToBytes( calendar.get(Calendar.YEAR), 2 ) );
        buf.put( (byte)(calendar.get( Calendar.MONTH )+1) );  //月
        buf.put( (byte)(calendar.get( Calendar.DAY_OF_MONTH )) );  //日
        buf.put( (byte)(calendar.get( Calendar.HOUR_OF_DAY )) );  //时
        buf.put( (byte)(calendar.get( Calendar.MINUTE )) );  //分
        buf.put( (byte)(0x00) );
        buf.put( (byte)(calendar.get( Calendar.SECOND )) );  //秒

        buf.put( (byte)0x9E ); //命令值
        buf.put( (byte)0x22 ); //命令码

        // date2 and date3 take four bytes each, so the message ends after byte 28 of 30.
        buf.put( ConvertUtil.intToBytes( date2, 4 ) );
        buf.put( ConvertUtil.intToBytes( date3, 4 ) );

        byte[] result = buf.array();
        Crc.encrypt( result , 28 );
        buf.clear();
        return result;
    }

    /**
     * 设置普通数据
     * 命令码 0x08，后跟一个命令值
     */
    public static  byte[] normalData( byte cmdVal )
    {
        // The smallest frame: 8 header bytes, the 0x08 byte and cmdVal make 10, plus two trailing
        // bytes.
        ByteBuffer buf = ByteBuffer.allocate(12);
        buf.put( (byte)0xA7 ); //包头
        buf.put( (byte)0xB8 );
        buf.put( (byte)0x00 );
        buf.put( (byte)0x01 );
        buf.put( ConvertUtil.intToBytes(12,4) ); //数据长度

        //message
        buf.put( (byte)0x08 ); //操作类型
        buf.put( cmdVal );             //命令码

        byte[] result = buf.array();
        Crc.encrypt( result , 10 );
        buf.clear();
        return result;
    }

    /**
     * 睡眠数据
     * 命令码 0x08，子命令 0x04，后跟一个数据字节
     */
    public static byte[] sleepData( byte data )
    {
        // normalData's layout plus one data byte gives 13 bytes, with 11 passed to Crc.encrypt.
        ByteBuffer buf = ByteBuffer.allocate(13);
        buf.put( (byte)0xA7 ); //包头
        buf.put( (byte)0xB8 );
        buf.put( (byte)0x00 );
        buf.put( (byte)0x01 );
        buf.put( ConvertUtil.intToBytes(13,4) ); //数据长度

        //message
        buf.put( (byte)0x08 ); //操作类型
        buf.put( (byte)0x04 ); //命令码
        buf.put( data );

        byte[] result = buf.array();
        Crc.encrypt( result , 11 );
        buf.clear();
        return result;
    }

    /**
     * 发送来电号码
     */
    public static  byte[] sendCallOfNumber(String number )
    {
        // 13 fixed bytes, one byte per character and 2 trailing bytes make the size. For example,
        // "123" gives 18 bytes, with 16 passed to Crc.encrypt. number must be non-null.
        int i_length = 15+number.length();
        ByteBuffer buf = ByteBuffer.allocate(i_length);
        buf.put( (byte)0xA7 ); //包头
        buf.put( (byte)0xB8 );
        buf.put( (byte)0x00 );
        buf.put( (byte)0x01 );
        buf.put( ConvertUtil.intToBytes(i_length,4) ); //数据长度

        //message
        buf.put( (byte)0x90 ); //操作类型
        buf.put( (byte)0x00 ); //命令码
        buf.put( (byte)0x90 ); //命令值

        buf.put( (byte)0x02 ); //来电号码
        // Only the low 8 bits of the character count fit in this byte.
        buf.put( (byte)(number.length() & 0xFF) ); //数据个数

        for(int i=0; i<number.length(); i++)
        {
            // Each char is narrowed to its low 8 bits, which leaves ASCII digits and symbols
            // unchanged.
            buf.put( (byte)number.charAt(i)  );
        }

        byte[] result = buf.array();
        Crc.encrypt( result , i_length-2 );
        buf.clear();
        return result;
    }

    /**
     * 来电结束报文
     */
    public static  byte[] setCallEnd()
    {
        // 8 header bytes, 90 00 90, then 03 01 00, make 14 bytes before the two trailing ones.
        int i_length = 16;
        ByteBuffer buf = ByteBuffer.allocate(i_length);
        buf.put( (byte)0xA7 ); //包头
        buf.put( (byte)0xB8 );
        buf.put( (byte)0x00 );
        buf.put( (byte)0x01 );
        buf.put( ConvertUtil.intToBytes(i_length,4) ); //数据长度

        //message
        buf.put( (byte)0x90 ); //操作类型
        buf.put( (byte)0x00 ); //命令码
        buf.put( (byte)0x90 ); //命令值

        buf.put( (byte)0x03 ); //来电结束
        buf.put( (byte)0x01 ); //数据个数
        buf.put( (byte)0x00 );

        byte[] result = buf.array();
        Crc.encrypt( result , i_length-2 );
        buf.clear();
        return result;
    }

    /**
     * 设置通知报文
     * 标题与内容以去掉 BOM 的 UTF-16 编码发送，标题最多 32 字节，内容最多 120 字节
     */
    public static  byte[] setReceivedNotify(String title, String content, boolean bWechat )
    {
        byte[] result = null;
        try
        {
            try
            {
                // Line breaks are removed before the content is encoded.
                content = content.replace("\n", "");
                content = content.replace("\r", "");
            }
            catch ( Exception e )
            {

            }


            int number_len = bWechat ? 2 : 0; //微信标记占 2 字节

            // number holds the encoded title and title_buf the encoded content. The first two
            // bytes of each are treated as a byte order mark and skipped when copying.
            byte[] number = title.getBytes("unicode");
            byte[] title_buf  = content.getBytes("unicode");

            if( number == null || number.length < 2 )
                return null;

            // When the mark is FF FE, each byte pair is swapped so the text becomes big-endian.
            // For example, FF FE 48 00 becomes FE FF 00 48. The mark is swapped too, and then
            // skipped.
            if( 0xFF == (number[0] & 0xFF) && 0xFE == (number[1] & 0xFF) )
            {
                for (int i = 0; i <number.length; i = i + 2 )
                {
                    int swap = number[i];
                    number[i] = number[i+1];
                    number[i+1] = (byte)swap;
                }

            }

            if( 0xFF == (title_buf[0] & 0xFF) && 0xFE == (title_buf[1] & 0xFF) )
            {
                for (int i = 0; i <title_buf.length; i = i + 2 )
                {
                    int swap = title_buf[i];
                    title_buf[i] = title_buf[i+1];
                    title_buf[i+1] = (byte)swap;
                }
            }

            // The caps of 32 and 120 bytes equal 16 and 60 UTF-16 code units.
            int need_calc_number_len = number.length-2;
            int need_calc_title_len = title_buf.length-2;
            if( need_calc_number_len > 32 )
                need_calc_number_len = 32;

            if( need_calc_title_len > 120 )
                need_calc_title_len = 120;

            byte[] need_calc_number = new byte[need_calc_number_len];
            byte[] need_calc_title = new byte[need_calc_title_len];

            System.arraycopy( number, 2, need_calc_number,
                    0, need_calc_number_len );
            System.arraycopy( title_buf, 2, need_calc_title,
                    0, need_calc_title_len );
            // The 18 covers the 8 header bytes, 91 00 90 10 and the title length (5), 90 11 and
            // the content length (3), and 2 trailing bytes. For example, title "Hi" and content
            // "OK" without the flag give 18 + 4 + 4 = 26.
            int i_length =  14+4+need_calc_number_len+need_calc_title_len+number_len;

            ByteBuffer buf = ByteBuffer.allocate(i_length);
            buf.put( (byte)0xA7 ); //包头
            buf.put( (byte)0xB8 );
            buf.put( (byte)0x00 );
            buf.put( (byte)0x01 );
            buf.put( ConvertUtil.intToBytes(i_length,4) ); //数据长度

            //message
            buf.put( (byte)0x91 ); //操作类型
            buf.put( (byte)0x00 ); //命令码
            buf.put( (byte)0x90 ); //命令值

            buf.put( (byte)0x10 );
            buf.put( (byte)(need_calc_number_len  & 0xFF) );
            buf.put( need_calc_number );

            buf.put( (byte)0x90 );
            buf.put( (byte)0x11 );
            buf.put( (byte)(need_calc_title_len  & 0xFF) );
            buf.put( need_calc_title);

            // The optional 90 01 pair accounts for the 2 bytes added through number_len.
            if( bWechat )
            {
                buf.put( (byte)0x90 ); //微信标记
                buf.put( (byte)0x01 );
            }

            result = buf.array();
            Crc.encrypt( result , i_length-2 );
            buf.clear();

        }
        catch (UnsupportedEncodingException e)
        {
            // Only an unsupported charset name reaches here, and the method then returns null.
            result = null;
        }

        return result;
    }

    public static byte[] airDisplayData( int i_value1, int i_value2 )
    {
        // 8 header bytes and 8 message bytes fill 16 of the 18 bytes.
        ByteBuffer buf = ByteBuffer.allocate(18);
        buf.put( (byte)0xA7 ); //包头
        buf.put( (byte)0xB8 );
        buf.put( (byte)0x00 );
        buf.put( (byte)0x01 );
        buf.put( ConvertUtil.intToBytes(18,4) ); //数据长度

        //message
        buf.put( (byte)0x9E ); //操作类型
        buf.put( (byte)0x00 ); //命令码
        buf.put( (byte)0x9E ); //命令码
        buf.put( (byte)0x0D ); //命令码
        buf.put( (byte)0x03 ); //命令码
        buf.put( (byte)0x01 ); //命令值
        // Both values keep only their low 8 bits.
        buf.put( (byte)(i_value1 & 0xFF) );
        buf.put( (byte)(i_value2 & 0xFF) );

        byte[] result = buf.array();
        Crc.encrypt( result , 16 );
        buf.clear();
        return result;
    }

    public static  byte[] config()
    {
        // Fifteen pairs, each 0x9E followed by a code (0x01 appears twice), take 30 bytes after
        // the header and reach 38 of the 40 bytes.
        ByteBuffer buf = ByteBuffer.allocate(40);
        buf.put( (byte)0xA7 ); //包头
        buf.put( (byte)0xB8 );
        buf.put( (byte)0x00 );
        buf.put( (byte)0x01 );
        buf.put( ConvertUtil.intToBytes(40,4) ); //数据长度

        //message：每个命令码前带 0x9E
        buf.put( (byte)0x9E );
        buf.put( (byte)0x01 ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x01 ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x02 ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x03 ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x04 ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x05 ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x07 ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x09 ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x0D ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x10 ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x13 ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x14 ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x15 ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x16 ); //命令码
        buf.put( (byte)0x9E );
        buf.put( (byte)0x25 ); //命令码

        byte[] result = buf.array();
        Crc.encrypt( result , 38 );
        buf.clear();
        return result;
    }
}
