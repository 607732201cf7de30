package com.iflytek.docs.business.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.user.entity.LoginReqData;
import com.iflytek.docs.business.user.login.AccountTestBase;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.docs.model.Template;
import com.iflytek.docs.model.TemplateCategory;
import com.iflytek.docs.model.TemplateVm;
import com.iflytek.libcommon.http.data.BaseDto;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.DocsServer;
import unnamed.LoginRepository;

/** Jobs H1–H5 through TemplateViewModel, as TemplateActivity, its tabs and TemplateMoreDialog call it. */
public class TemplateTest extends AccountTestBase {

    private TemplateViewModel templates;

    @Before
    public void signedIn() {
        DocsServer.Account ann = server.addAccount("13800000201", "Secret123", "Ann");
        LoginRepository login = new LoginRepository();
        BaseDto<DtoTokenInfo> reply = call(cb -> login.login(new LoginReqData(ann.mobile, ann.password, "password"), cb));
        login.saveToken(reply.data);
        templates = new TemplateViewModel();
    }

    /** The next template set the view model publishes. */
    private TemplateVm next(Runnable request) {
        AtomicReference<TemplateVm> value = new AtomicReference<>();
        LiveData<TemplateVm> data = templates.getTemplateVmLiveData();
        TemplateVm before = data.getValue();
        data.observeForever(v -> {
            if (v != before) {
                value.set(v);
            }
        });
        request.run();
        waitUntil(() -> value.get() != null);
        return value.get();
    }

    private static List<String> custom(TemplateVm vm) {
        List<String> names = new ArrayList<>();
        for (Template t : vm.getTemplates().getCustomTemplates()) {
            names.add(t.getName());
        }
        return names;
    }

    @Test
    public void h1_officialTemplatesComeByCategoryWithTheRecommendedOnes() {
        TemplateVm vm = next(templates::loadTemplateVm);

        List<TemplateCategory> categories = vm.getTemplates().getTemplateCategoryDto();
        assertFalse(categories.isEmpty());
        for (TemplateCategory c : categories) {
            assertFalse(c.getName(), c.getPublicTemplates().isEmpty());
        }
        assertFalse(vm.getRecommend().isEmpty());
        assertTrue("no custom ones yet", vm.getTemplates().getCustomTemplates().isEmpty());
    }

    @Test
    public void h2_aDocumentIsCreatedFromATemplate() {
        Template t = next(templates::loadTemplateVm).getRecommend().get(0);
        // TemplateActivity.createDocByTemplate
        VoDocCreate doc = new VoDocCreate();
        doc.spaceType = 1;
        doc.parentFid = "0";
        doc.docType = t.getType();
        doc.fromTemplateId = t.getId();
        AtomicReference<BaseDto> reply = new AtomicReference<>();
        new FsOptViewModel().createDoc(doc).observeForever(reply::set);
        waitUntil(() -> reply.get() != null);

        assertEquals(0, reply.get().getCode());
    }

    @Test
    public void h3_h4_h5_aDocumentSavedAsTemplateIsRenamedThenDeleted() {
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        templates.getEventLiveData().observeForever(e -> done.set(e.getType() == 2));
        templates.createTemplate("Minutes", "ours", "doc-1");
        waitUntil(done::get);
        List<Template> mine = next(templates::loadTemplateVm).getTemplates().getCustomTemplates();
        assertEquals(1, mine.size());
        String id = mine.get(0).getId();

        assertEquals(List.of("Our minutes"), custom(next(() -> templates.updateTemplate(id, "Our minutes"))));
        assertEquals(List.of(), custom(next(() -> templates.fetchTemplate(id))));
        assertTrue(custom(next(templates::loadTemplateVm)).isEmpty());
    }
}
