package com.ibm.util;

//
//	A special version for byte arrays.
//

class CopyInByteData extends CopyInData
{
	//	state data
	byte data[];
	int index;

	long getNextUnit()
	{
		// One unsigned byte per unit; index advances each call.
		return (data[index++])&0xff;
	}

	void copyIn(boolean msb, boolean unsigned, byte b[], int idx, int len, BigInt bi)
	{
		data = b;
		index = idx;
		// Units are 8 bits wide.
		copyIn(msb, unsigned, 8, len, bi);
	}
}
