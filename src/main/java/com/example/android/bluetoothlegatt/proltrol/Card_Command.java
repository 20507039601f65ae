/*
 * Holds fixed command byte arrays for transit cards: a selection command per card issuer, two
 * selection steps for reading an ID, a PIN check, balance reads per issuer and one card-ID read.
 * Each array is created zero-filled, and its static block sets only the nonzero positions, so
 * every index not assigned stays 0x00. In every selection array and in SUZHOU_CHECKPIN, the length
 * equals the value at index 4 plus 6. For example, in SUZHOU_AID 0x02 + 6 = 8, and in
 * DATANG_BEIJING_AID 0x0B (11) + 6 = 17.
 */
package com.example.android.bluetoothlegatt.proltrol;

/**
 * Declared abstract and has only static members, so it is never instantiated and serves only as a
 * holder for the constants.
 */
public abstract class Card_Command {

	/**
	 * final fixes only the reference, not the contents. A write into this or any array here
	 * changes the bytes for every later user in the process, so copy an array before altering it.
	 */
	public static final byte[] SUZHOU_AID = new byte[8];
	static{
		//선택Aid(苏州交通)
		SUZHOU_AID[1] = (byte) 0xA4;
		SUZHOU_AID[4] = 0x02;
		SUZHOU_AID[6] = (byte) 0xDF;
		SUZHOU_AID[7] = (byte) 0x01;
	}
	/**
	 * Length 15 matches index 4 holding 0x09 (9 + 6). If bytes are added to or removed from the
	 * tail, both the length and index 4 must change together.
	 */
	public static final byte[] DATANG_ZHENJIANG_AID = new byte[15];
	static{
		//선택Aid(镇江城市一卡通)
		DATANG_ZHENJIANG_AID[1] = (byte) 0xA4;
		DATANG_ZHENJIANG_AID[2] = (byte) 0x04;
		DATANG_ZHENJIANG_AID[4] = (byte) 0x09;
		DATANG_ZHENJIANG_AID[6] = (byte) 0xA0;
		DATANG_ZHENJIANG_AID[10] = 0x03;
		DATANG_ZHENJIANG_AID[11] = (byte) 0x86;
		DATANG_ZHENJIANG_AID[12] = (byte) 0x98;
		DATANG_ZHENJIANG_AID[13] = 0x07;
		DATANG_ZHENJIANG_AID[14] = 0x01;
	}
	public static final byte[] DATANG_JIAOTONG_AID = new byte[14];
	static{
		//선택Aid(大唐交通）
		DATANG_JIAOTONG_AID[1] = (byte) 0xA4;
		DATANG_JIAOTONG_AID[2] = (byte) 0x04;
		DATANG_JIAOTONG_AID[4] = (byte) 0x08;
		DATANG_JIAOTONG_AID[6] = (byte) 0xA0;
		DATANG_JIAOTONG_AID[9] = 0x06;
		DATANG_JIAOTONG_AID[10] = 0x32;
		DATANG_JIAOTONG_AID[11] = 0x01;
		DATANG_JIAOTONG_AID[12] = 0x01;
		DATANG_JIAOTONG_AID[13] = 0x05;
	}

	public static final byte[] DATANG_BEIJING_AID = new byte[17];
	static{
		//선택Aid(北京)
		DATANG_BEIJING_AID[1] = (byte) 0xA4;
		DATANG_BEIJING_AID[2] = 0x04;
		DATANG_BEIJING_AID[4] = 0x0B;
		DATANG_BEIJING_AID[6] = (byte) 0xD1;
		DATANG_BEIJING_AID[7] = 0x56;
		DATANG_BEIJING_AID[10] = 0x01;
		DATANG_BEIJING_AID[11] = 0x43;
		DATANG_BEIJING_AID[12] = 0x4D;
		DATANG_BEIJING_AID[13] = 0x43;
		DATANG_BEIJING_AID[14] = 0x43;
		DATANG_BEIJING_AID[15] = 0x47;
		DATANG_BEIJING_AID[16] = 0x44;
	}
	/**
	 * Sets exactly the same positions to the same values as DATANG_JIAOTONG_AID, so the two arrays
	 * hold identical bytes.
	 */
	public static final byte[] DATANG_HULIAN_AID = new byte[14];
	static{
		//선택Aid(大唐GP交通互联)
		DATANG_HULIAN_AID[1] = (byte) 0xA4;
		DATANG_HULIAN_AID[2] = (byte) 0x04;
		DATANG_HULIAN_AID[4] = (byte) 0x08;
		DATANG_HULIAN_AID[6] = (byte) 0xA0;
		DATANG_HULIAN_AID[9] = 0x06;
		DATANG_HULIAN_AID[10] = 0x32;
		DATANG_HULIAN_AID[11] = 0x01;
		DATANG_HULIAN_AID[12] = 0x01;
		DATANG_HULIAN_AID[13] = 0x05;
	}
	public static final byte[] LIUZHOU_AID = new byte[22];
	static{
		//선택Aid(柳州）
		LIUZHOU_AID[1] = (byte) 0xA4;
		LIUZHOU_AID[2] = (byte) 0x04;
		LIUZHOU_AID[4] = (byte) 0x10;
		LIUZHOU_AID[6] = (byte) 0xD1;
		LIUZHOU_AID[7] = 0x56;
		LIUZHOU_AID[8] = 0x01;
		LIUZHOU_AID[9] = 0x01;
		LIUZHOU_AID[10] =  0x01;
		// Indices 11, 16 and 17 are left at zero between the assigned bytes. The length 22 matches
		// 0x10 (16) + 6.
		LIUZHOU_AID[12] =  0x62; //ASCII: b o l z, E P
		LIUZHOU_AID[13] =  0x6F;
		LIUZHOU_AID[14] =  0x6C;
		LIUZHOU_AID[15] =  0x7A;
		LIUZHOU_AID[18] =  0x45;
		LIUZHOU_AID[19] =  0x50;
		LIUZHOU_AID[20] =  0x01;
		LIUZHOU_AID[21] =  0x01;
	}
	/**
	 * Same length and value at index 4 as LIUZHOU_AID, but after index 7 most positions stay zero;
	 * only indices 10, 11, 13 and 17 are set.
	 */
	public static final byte[] HENGBAO_QIANBAO_AID = new byte[22];
	static{
		//选Aid(恒宝城市一卡通)
		HENGBAO_QIANBAO_AID[1] = (byte) 0xA4;
		HENGBAO_QIANBAO_AID[2] = (byte) 0x04;
		HENGBAO_QIANBAO_AID[4] = (byte) 0x10;
		HENGBAO_QIANBAO_AID[6] = (byte) 0xD1;
		HENGBAO_QIANBAO_AID[7] = (byte) 0x56;
		HENGBAO_QIANBAO_AID[10] = 0x40;
		HENGBAO_QIANBAO_AID[11] = 0x10;
		HENGBAO_QIANBAO_AID[13] = 0x30;
		HENGBAO_QIANBAO_AID[17] = 0x02;
	}
	/**
	 * Identical to MIANYANG_XJ_AID and MIANYANG_JIEJI_AID, which assign the same positions and
	 * values.
	 */
	public static final byte[] HENGBAO_XIANJIN_AID = new byte[14];
	static{
		//선택Aid
		HENGBAO_XIANJIN_AID[1] = (byte) 0xA4;
		HENGBAO_XIANJIN_AID[2] = (byte) 0x04;
		HENGBAO_XIANJIN_AID[4] = (byte) 0x08;
		HENGBAO_XIANJIN_AID[6] = (byte) 0xA0;
		HENGBAO_XIANJIN_AID[9] = 0x03;
		HENGBAO_XIANJIN_AID[10] = 0x33;
		HENGBAO_XIANJIN_AID[11] = 0x01;
		HENGBAO_XIANJIN_AID[12] = 0x01;
		HENGBAO_XIANJIN_AID[13] = 0x06;
	}
	public static final byte[] YANGCHENG_AID = new byte[14];
	static{
		//선택Aid(YCT.USER)
		YANGCHENG_AID[1] = (byte) 0xA4;
		YANGCHENG_AID[2] = 0x04;
		YANGCHENG_AID[4] = 0x08;
		YANGCHENG_AID[6] = 0x59;
		YANGCHENG_AID[7] = 0x43;
		YANGCHENG_AID[8] = 0x54;
		YANGCHENG_AID[9] = 0x2E;
		YANGCHENG_AID[10] = 0x55;
		YANGCHENG_AID[11] = 0x53;
		YANGCHENG_AID[12] = 0x45;
		YANGCHENG_AID[13] = 0x52;
	}
	public static final byte[] MIANYANG_XJ_AID = new byte[14];
	static{
		//면양
		MIANYANG_XJ_AID[1] = (byte) 0xA4;
		MIANYANG_XJ_AID[2] = (byte) 0x04;
		MIANYANG_XJ_AID[4] = (byte) 0x08;
		MIANYANG_XJ_AID[6] = (byte) 0xA0;
		MIANYANG_XJ_AID[9] = 0x03;
		MIANYANG_XJ_AID[10] = 0x33;
		MIANYANG_XJ_AID[11] = 0x01;
		MIANYANG_XJ_AID[12] = 0x01;
		MIANYANG_XJ_AID[13] = 0x06;
	}
	public static final byte[] MIANYANG_JIEJI_AID = new byte[14];
	static{
		//면양
		MIANYANG_JIEJI_AID[1] = (byte) 0xA4;
		MIANYANG_JIEJI_AID[2] = (byte) 0x04;
		MIANYANG_JIEJI_AID[4] = (byte) 0x08;
		MIANYANG_JIEJI_AID[6] = (byte) 0xA0;
		MIANYANG_JIEJI_AID[9] = 0x03;
		MIANYANG_JIEJI_AID[10] = 0x33;
		MIANYANG_JIEJI_AID[11] = 0x01;
		MIANYANG_JIEJI_AID[12] = 0x01;
		MIANYANG_JIEJI_AID[13] = 0x06;
	}
	/**
	 * Differs from MIANYANG_XJ_AID only in the last byte (0x02 instead of 0x06), and is identical
	 * to HUBEISHIXUN_AID.
	 */
	public static final byte[] MIANYANG_DAIJI_AID = new byte[14];
	static{
		//면양
		MIANYANG_DAIJI_AID[1] = (byte) 0xA4;
		MIANYANG_DAIJI_AID[2] = (byte) 0x04;
		MIANYANG_DAIJI_AID[4] = (byte) 0x08;
		MIANYANG_DAIJI_AID[6] = (byte) 0xA0;
		MIANYANG_DAIJI_AID[9] = 0x03;
		MIANYANG_DAIJI_AID[10] = 0x33;
		MIANYANG_DAIJI_AID[11] = 0x01;
		MIANYANG_DAIJI_AID[12] = 0x01;
		MIANYANG_DAIJI_AID[13] = 0x02;
	}
	/**
	 * Length 18 matches 0x0C (12) + 6. Index 15 stays zero between the last assigned bytes.
	 */
	public static final byte[] ZHENGYUAN_AID = new byte[18];
	static{
		//선택Aid(正元)
		ZHENGYUAN_AID[1] = (byte) 0xA4;
		ZHENGYUAN_AID[2] = (byte) 0x04;
		ZHENGYUAN_AID[4] = (byte) 0x0C;
		ZHENGYUAN_AID[6] = (byte) 0x60;
		ZHENGYUAN_AID[7] = (byte) 0x52;
		ZHENGYUAN_AID[8] = (byte) 0x5B;
		ZHENGYUAN_AID[9] = (byte) 0x9D;
		ZHENGYUAN_AID[10] = (byte) 0x66;
		ZHENGYUAN_AID[11] = (byte) 0x41;
		ZHENGYUAN_AID[12] = (byte) 0x50;
		ZHENGYUAN_AID[13] = (byte) 0x50;
		ZHENGYUAN_AID[14] = (byte) 0x15;
		ZHENGYUAN_AID[16] = (byte) 0x08;
		ZHENGYUAN_AID[17] = 0x01;
	}
	public static final byte[] HUBEISHIXUN_AID = new byte[14];
	static{
		//선택Aid
		HUBEISHIXUN_AID[1] = (byte) 0xA4;
		HUBEISHIXUN_AID[2] = (byte) 0x04;
		HUBEISHIXUN_AID[4] = (byte) 0x08;
		HUBEISHIXUN_AID[6] = (byte) 0xA0;
		HUBEISHIXUN_AID[9] = 0x03;
		HUBEISHIXUN_AID[10] = 0x33;
		HUBEISHIXUN_AID[11] = 0x01;
		HUBEISHIXUN_AID[12] = 0x01;
		HUBEISHIXUN_AID[13] = 0x02;
	}


	/**
	 * Same length and the same header positions as SUZHOU_AID. AID_STEP1 and AID_STEP2 differ from
	 * it and from each other only in the last two bytes.
	 */
	public static final byte[] AID_STEP1 = new byte[8];
	static{
		//读取旧ID
		AID_STEP1[1] = (byte) 0xA4;
		AID_STEP1[4] = 0x02;
		AID_STEP1[6] = (byte) 0xDD;
		AID_STEP1[7] = (byte) 0xF1;
	}
	public static final byte[] AID_STEP2 = new byte[8];
	static{
		//读取新ID
		AID_STEP2[1] = (byte) 0xA4;
		AID_STEP2[4] = 0x02;
		AID_STEP2[6] = (byte) 0xAD;
		AID_STEP2[7] = (byte) 0xF3;
	}

	/**
	 * The last three bytes are constants, so every use sends the same value; nothing here lets a
	 * caller supply a different one.
	 */
	public static final byte[] SUZHOU_CHECKPIN = new byte[9];
	static{
		//验证PIN号（用户卡用）
		SUZHOU_CHECKPIN[1] = 0x20;
		SUZHOU_CHECKPIN[4] = 0x03;
		SUZHOU_CHECKPIN[6] = 0x12;
		SUZHOU_CHECKPIN[7] = 0x34;
		SUZHOU_CHECKPIN[8] = 0x56;
	}
	/**
	 * Differs from LIUZHOU_BALANCE only at index 3 (0x01 instead of 0x02).
	 */
	public static final byte[] SUZHOU_BALANCE = new byte[6];
	static{
		//읽기【잔액】
		SUZHOU_BALANCE[0] = (byte) 0x80;
		SUZHOU_BALANCE[1] = 0x5C;
		SUZHOU_BALANCE[3] = 0x01;
		SUZHOU_BALANCE[5] = 0x04;
	}
	/**
	 * LIUZHOU_BALANCE, DATANG_BEIJING_BALANCE, HENGBAO_QIANBAO_BALANCE and YANGCHENG_BALANCE all
	 * assign the same four positions to the same values, so they are byte-for-byte equal.
	 */
	public static final byte[] LIUZHOU_BALANCE = new byte[6];
	static{
		//【잔액】
		LIUZHOU_BALANCE[0] = (byte) 0x80;
		LIUZHOU_BALANCE[1] = 0x5C;
		LIUZHOU_BALANCE[3] = 0x02;
		LIUZHOU_BALANCE[5] = 0x04;
	}
	public static final byte[] DATANG_BEIJING_BALANCE = new byte[6];
	static{
		//【잔액】
		DATANG_BEIJING_BALANCE[0] = (byte) 0x80;
		DATANG_BEIJING_BALANCE[1] = 0x5C;
		DATANG_BEIJING_BALANCE[3] = 0x02;
		DATANG_BEIJING_BALANCE[5] = 0x04;
	}
	public static final byte[] HENGBAO_QIANBAO_BALANCE = new byte[6];
	static{
		//【잔액】
		HENGBAO_QIANBAO_BALANCE[0] = (byte) 0x80;
		HENGBAO_QIANBAO_BALANCE[1] = 0x5C;
		HENGBAO_QIANBAO_BALANCE[3] = 0x02;
		HENGBAO_QIANBAO_BALANCE[5] = 0x04;
	}
	/**
	 * Uses a different layout from the 0x5C balance arrays: index 2 is set and the last byte is
	 * 0x09. MIANYANG_BALANCE holds identical bytes.
	 */
	public static final byte[] HENGBAO_XIANJIN_BALANCE = new byte[6];
	static{
		//【잔액】
		HENGBAO_XIANJIN_BALANCE[0] = (byte) 0x80;
		HENGBAO_XIANJIN_BALANCE[1] = (byte) 0xCA;
		HENGBAO_XIANJIN_BALANCE[2] = (byte) 0x9F;
		HENGBAO_XIANJIN_BALANCE[3] = 0x79;
		HENGBAO_XIANJIN_BALANCE[5] = 0x09;
	}
	public static final byte[] YANGCHENG_BALANCE = new byte[6];
	static{
		//【잔액】
		YANGCHENG_BALANCE[0] = (byte) 0x80;
		YANGCHENG_BALANCE[1] = 0x5C;
		YANGCHENG_BALANCE[3] = 0x02;
		YANGCHENG_BALANCE[5] = 0x04;
	}
	public static final byte[] MIANYANG_BALANCE = new byte[6];
	static{
		//【잔액】
		MIANYANG_BALANCE[0] = (byte) 0x80;
		MIANYANG_BALANCE[1] = (byte) 0xCA;
		MIANYANG_BALANCE[2] = (byte) 0x9F;
		MIANYANG_BALANCE[3] = 0x79;
		MIANYANG_BALANCE[5] = 0x09;
	}
	/**
	 * The only balance array that leaves index 0 at zero instead of setting 0x80. It also ends in
	 * 0x03 rather than 0x04.
	 */
	public static final byte[] ZHENGYUAN_BALANCE = new byte[6];
	static{
		//【잔액】
		ZHENGYUAN_BALANCE[1] = 0x5C;
		ZHENGYUAN_BALANCE[5] = 0x03;
	}


	/**
	 * Six bytes like the balance arrays, with indices 1, 2, 3 and 5 set and indices 0 and 4 left
	 * at zero.
	 */
	public static final byte[] HUBEI_CARD = new byte[6];//获取公交卡ID
	static{
		HUBEI_CARD[1] = (byte) 0xB2;
		HUBEI_CARD[2] = 0x03;
		HUBEI_CARD[3] = 0x0C;
		HUBEI_CARD[5] = 0x0E;
	}

}
