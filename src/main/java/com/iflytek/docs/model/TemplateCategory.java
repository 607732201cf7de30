package com.iflytek.docs.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One tab of official templates: its id, its title and the templates it holds.
 */
@Keep
public class TemplateCategory {
    private String id;
    private String name;
    private List<Template> publicTemplates;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Template> getPublicTemplates() {
        return publicTemplates;
    }

    public void setPublicTemplates(List<Template> publicTemplates) {
        this.publicTemplates = publicTemplates;
    }
}
