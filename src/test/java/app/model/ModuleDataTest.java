package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home menu (GetMobileAppMenuList_New) as the screens read it: modules, items, routing keys. */
@RunWith(RobolectricTestRunner.class)
public class ModuleDataTest {

    @Test
    public void menuJsonGivesModulesWithTheirRoutingKeys() {
        String json = "[{\"ModuleName\":\"Academics\",\"isvisitormngt_enable\":1,\"data\":["
                + "{\"MenuName\":\"classdiary\",\"MenuTitle\":\"Class Diary\",\"WebViewURL\":\"\"},"
                + "{\"MenuName\":\"portal\",\"MenuTitle\":\"Portal\",\"WebViewURL\":\"@WEBURL/x\"}]}]";

        ArrayList<ModuleData> modules =
                new Gson().fromJson(json, new TypeToken<ArrayList<ModuleData>>() {}.getType());

        assertEquals(1, modules.size());
        assertEquals("Academics", modules.get(0).getModuleName());
        assertEquals(1, modules.get(0).getVisitorMgmtEnabled());
        MenuItem2 diary = modules.get(0).getItems().get(0);
        assertEquals("classdiary", diary.getMenuName());
        assertEquals("Class Diary", diary.getMenuTitle());
        assertNull(diary.getRedirectUrl());
        assertEquals("@WEBURL/x", modules.get(0).getItems().get(1).getWebViewUrl());
    }
}
