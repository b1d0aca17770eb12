/*
 * Checks under Robolectric that the runtime's application is MyApplication and that its start
 * filled MyApplication.api and both Constants IDs from manifest meta-data.
 */
package com.jaldeza.bibi_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jaldeza.bibi_game.Constant.Constants;
import com.jaldeza.bibi_game.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void hostCreatesTheAppWithTheManifestIds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(MyApplication.api);
        // The expected strings must match the manifest values; a numeric value reads back as text
        // through String.valueOf in Tools.
        assertEquals("1001", Constants.channelID);
        assertEquals("1", Constants.gameID);
    }
}
