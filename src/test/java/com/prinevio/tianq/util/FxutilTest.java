/*
 * Checks the wind name Fxutil.getfx gives at sector edges. 30 is still 北风 but 30.5 is 东北风, and 120
 * is 东风 but 120.5 is 东南风. 329.9 is 西北风, and from 330 through 359 it is 北风 again.
 */
package com.prinevio.tianq.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FxutilTest {
    @Test
    public void namesTheWindBySectorAtItsEdges() {
        double[] degrees = {0, 30, 30.5, 60, 120, 120.5, 150, 210, 210.5, 240, 300, 300.5, 329.9, 330, 359};
        String[] names = {"北风", "北风", "东北风", "东风", "东风", "东南风", "南风", "南风", "西南风", "西风", "西风",
                "西北风", "西北风", "北风", "北风"};
        for (int i = 0; i < degrees.length; i++) {
            assertEquals("at " + degrees[i], names[i], new Fxutil().getfx(degrees[i]));
        }
    }
}
