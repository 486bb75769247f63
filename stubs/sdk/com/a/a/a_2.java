// Stand-in for the Outbrain SDK's entry point com.a.a.a under the name the app imports (a_2); the one
// implementation is com.a.a.a.
package com.a.a;

public class a_2 extends a {
}
