package atl.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import atl.resources.ATLResources;
import atl.resources.server.ServerMessageBundle;
import atl.resources.velmelio.VelmelioMessageBundle;
import atl.resources.velmelio.VelmelioMessageBundle_ja_JP;

/** m.applyDefaultLocale() at server start switches the lookups to ja_JP. */
class DefaultLocaleTest {

    @Test
    void japaneseTextsWhereAJapaneseBundleExistsBaseTextsElsewhere() {
        Locale.setDefault(Locale.US);
        // A bundle looked up before the switch is not kept in its first locale.
        assertEquals(new VelmelioMessageBundle().getString("-4"),
            ATLResources.getString("atl.resources.velmelio.VelmelioMessageBundle", "-4"));
        m.applyDefaultLocale();
        // The licence error text that Server prints for a refused checkout.
        assertEquals(new VelmelioMessageBundle_ja_JP().getString("-4"),
            ATLResources.getString("atl.resources.velmelio.VelmelioMessageBundle", "-4"));
        // ServerMessageBundle has no ja_JP form.
        assertEquals(new ServerMessageBundle().getString("S_NO_SRVR_RUN"),
            ATLResources.getString("atl.resources.server.ServerMessageBundle", "S_NO_SRVR_RUN"));
    }
}
