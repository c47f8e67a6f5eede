/*
 * Holds terms-of-service texts and a prompt button behind getters only; no constructor argument or
 * setter assigns a field, so each stays null unless filled directly, and the class is not
 * Parcelable.
 */
package com.zalrito.shared.pojo;

import com.zalrito.shared.models.consumable.ICTosPromptButton;

public class ICTos {

    private String label;
    private String tos;
    private String privacy;
    private String settings;
    private String description;
    private String title;
    private String text;
    private ICTosPromptButton button;

    public String getLabel(){
        return label;
    }

    public String getTos(){
        return tos;
    }

    public String getPrivacy(){
        return privacy;
    }

    public String getSettings(){
        return settings;
    }

    public String getDescription(){
        return description;
    }

    /**
     * The prompt getters return the plain title and text fields under prompt-specific names.
     */
    public String getPromptTitle(){
        return title;
    }

    public String getPromptText(){
        return text;
    }

    public ICTosPromptButton getPromptButton(){
        return button;
    }

}
