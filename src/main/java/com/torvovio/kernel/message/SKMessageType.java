/*
 * Groups the byte codes used in the type and version fields of both headers, plus an int-valued
 * Unused set matching the int spare fields of the message header.
 */
package com.torvovio.kernel.message;

public class SKMessageType {
	public static final class ProtocolHeader {
		public enum Type {
			UNUSED( 0),							//未指定类型
			NORMAL( 1),							//正常文本类型协议
			CRYPTO( 2),							//加密文本类型协议
			;
			
			public byte value;
			
			private Type( int iV) {
				// Narrowed to byte so the values compare directly with the byte header fields,
				// e.g. CRYPTO.value (2) == m_iType.
				this.value = (byte)iV;
			}
		}
		
		public enum Version {
			UNUSED( 0),							//未指定版本
			NORMAL( 1),							//正常
			EXTENSION( 2),						//拓展
			;
			
			public byte value;
			
			private Version( int iV) {
				this.value = (byte)iV;
			}
		}		
	}
	
	public static final class MessageHeader {
		public enum Type {
			REQUEST( 0),						//请求
			RESPONSE( 1),						//应答
			NOTIFY( 2),							//通知
			;
			
			public byte value;
			
			private Type( int iV) {
				this.value = (byte)iV;
			}
		}	

		public enum Version {
			UNUSED( 0),							//未指定
			ASN( 1),							//ASN
			XML( 2),							//XMl
			STREAM( 3),							//STREAM
			EXTENSION( 4),						//拓展
			;
			
			public byte value;
			
			private Version( int iV) {
				this.value = (byte)iV;
			}
		}	
		
		public enum Unused {
			NORMAL( 0),							//正常
			MULTI( 1),							//包含多条消息
			;
			
			/**
			 * Kept as int, unlike the other sets, to match the int-typed spare header fields.
			 */
			public int value;
			
			private Unused( int iV) {
				this.value = iV;
			}
		}		
	}
}
