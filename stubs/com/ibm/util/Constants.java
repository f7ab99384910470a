// Stand-in for the outside runtime's com.ibm.util.Constants: the marker interface BigInt and Buffer implement.
package com.ibm.util;

public interface Constants {
}
