/*
 * Groups templates for display: a recommended list, plus a Templates holder with custom templates
 * and template categories. Each list stays null until assigned.
 */
package com.iflytek.docs.model;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public class TemplateVm {

    private List<Template> recommend;

    private Templates templates;

    public List<Template> getRecommend() {
        return recommend;
    }

    public Templates getTemplates() {
        return templates;
    }

    public void setRecommend(List<Template> recommend) {
        this.recommend = recommend;
    }

    public void setTemplates(Templates templates) {
        this.templates = templates;
    }

    /**
     * Has getters only, so its lists can be read but not replaced through methods.
     */
    public static class Templates {
        private List<Template> customTemplates;
        private List<TemplateCategory> templateCategoryDto;

        public List<Template> getCustomTemplates() {
            return customTemplates;
        }

        public List<TemplateCategory> getTemplateCategoryDto() {
            return templateCategoryDto;
        }
    }

}
