/*
 * Binds a list of Collaborator items to RecyclerView rows through LayoutCollaboratorItemBinding.
 * Every row shares the type string given at construction. It is written into each binding as its
 * name and decides between the fixed upper icon and the collaborator's photo for the avatar. It is
 * also passed with each item to CollaboratorUtils.canShowControls to set the row's enabled state.
 * Taps on a row's drop-down text are logged and then forwarded to the OnItemClickListener with the
 * holder and position.
 */
package com.iflytek.docs.business.collaboration;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.databinding.LayoutCollaboratorItemBinding;
import com.iflytek.docs.view.BindingImageView;

import java.util.List;

import unnamed.ActionLogger;
import unnamed.CollaboratorUtils;
import unnamed.ResourceUtils;

public class CollaboratorAdapter extends RecyclerView.Adapter<CollaboratorAdapter.ViewHolder> {
    public Context context;
    public List<Collaborator> collaborators;
    public LayoutInflater inflater;
    public OnItemClickListener listener;
    /**
     * Only the exact string "type_upper" switches avatars to the fixed icon; any other value loads
     * the collaborator's photo.
     */
    public String type;

    public CollaboratorAdapter(Context context, List<Collaborator> collaborators, String type,
                               OnItemClickListener listener) {
        this.context = context;
        this.collaborators = collaborators;
        inflater = LayoutInflater.from(context);
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is held by reference from the constructor and is not copied here.
        final Collaborator collaborator = collaborators.get(position);
        // The drop-down text turns green when CollaboratorUtils.hasEmptyOwner reports true for
        // this collaborator. Otherwise it uses the standard text-button colors.
        ColorStateList highlight = context.getResources().getColorStateList(
                CollaboratorUtils.hasEmptyOwner(collaborator) ?
                        R.color.color_green_text_button : R.color.color_text_button);
        holder.getBinding().dropDownText.setTextColor(highlight);
        holder.bind(collaborator);
        boolean enabled = CollaboratorUtils.canShowControls(collaborator, type);
        holder.getBinding().setEnabled(enabled);
        // The listener and the captured position are set anew on every bind. A click only acts
        // when the collaborator has a control value and a listener was given, so a null listener
        // ignores taps.
        holder.getBinding().dropDownText.setOnClickListener(v -> {
            if (collaborator.getControl() != null && listener != null) {
                ActionLogger.log(ResourceUtils.getString(R.string.log_cooperate_list_permission_info));
                listener.onItemClick(holder, position);
            }
        });
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutCollaboratorItemBinding binding = LayoutCollaboratorItemBinding.inflate(inflater, parent, false);
        binding.setName(type);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    public int getItemCount() {
        return collaborators.size();
    }

    @Override
    public long getItemId(int position) {
        return collaborators.get(position).getUid();
    }

    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LayoutCollaboratorItemBinding binding;

        public ViewHolder(@NonNull View itemView, LayoutCollaboratorItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        LayoutCollaboratorItemBinding getBinding() {
            return binding;
        }

        public void bind(Collaborator collaborator) {
            binding.setCollaborator(collaborator);
            if (TextUtils.equals("type_upper", type)) {
                binding.avatarView.setImageResource(R.drawable.ic_upper);
            } else {
                BindingImageView.bindImage(binding.avatarView, collaborator.getHeadPhotoUrl(), true);
            }
        }
    }
}
