/*
 * Adapter for one theme page, chosen by page: 0 for background colours, 1 for card front styles,
 * and any other value for card backs. Pages 0 and 2 end with one extra tile that opens the system
 * content picker; page 1 has none. Binding highlights the tile that matches the current setting.
 * select stores a new choice, reloads the matching images, logs the choice, sets
 * ThemeSettingsDialog.themeChanged and rebinds every tile so the highlight moves.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.CardImages;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.ui.theme.GameBackground;
import com.weltavio.solitaire.card.games.free.R;

/**
 * The tiles of one theme page. The background and card back pages end with a tile that picks an
 * image (request code 1 for the background, 2 for the card back; GameActivity.onActivityResult
 * stores it). A tap on any other tile stores the choice and applies it at once.
 */
class ThemeGridAdapter extends RecyclerView.Adapter {
  /**
   * The built-in card backs, 0 to 16 (see Card.loadBackBitmap).
   */
  static final int CARD_BACKS = 17;
  /**
   * Two front styles, stored in the settings as the strings "0" and "1".
   */
  static final int CARD_STYLES = 2;
  /**
   * The card back index that belongs to the picked image; isSelected compares it against the pick
   * tile.
   */
  static final int PICKED_BACK = -999;

  final ThemeSettingsDialog owner;
  final int page;

  ThemeGridAdapter(ThemeSettingsDialog owner, int page) {
    this.owner = owner;
    this.page = page;
  }

  @Override
  public int getItemCount() {
    // For example, with 6 colours page 0 has 7 tiles, while page 2 always has 18: backs 0 to 16
    // plus the pick tile at 17.
    if (page == 0) {
      return GameBackground.COLORS.length + 1;
    }
    return page == 1 ? CARD_STYLES : CARD_BACKS + 1;
  }

  boolean isPickTile(int position) {
    // Page 1 has no pick tile, so its last position is a style like the others.
    return page != 1 && position == getItemCount() - 1;
  }

  boolean isSelected(int position) {
    if (page == 0) {
      // The pick tile is selected when the stored id is GameBackground.PICKED_ID, and any other
      // tile when the stored id equals its position.
      return Game.settings.getBackgroundId() == (isPickTile(position) ? GameBackground.PICKED_ID : position);
    }
    if (page == 1) {
      // The style is stored as a string, so the position is turned into one; position 1 matches
      // "1".
      return Game.settings.getCardStyle().equals("" + position);
    }
    return Game.settings.getCardBackIndex() == (isPickTile(position) ? PICKED_BACK : position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every tile uses the theme_item layout and there is a single view type, so any holder can be
    // rebound to any position.
    return new ThemeTileHolder(this, LayoutInflater.from(owner.getContext()).inflate(R.layout.theme_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
    ThemeTileHolder holder = (ThemeTileHolder) vh;
    // The background is set on every bind, to 0 when the tile is not selected, so a recycled
    // holder loses an old highlight.
    holder.itemView.setBackgroundResource(isSelected(position) ? R.drawable.tap_button : 0);
    if (isPickTile(position)) {
      // The image is cleared because the holder may have shown a tile before being recycled.
      holder.imageView.setImageDrawable(null);
      holder.labelView.setVisibility(View.VISIBLE);
      return;
    }
    // The label is hidden again here because a recycled holder may have been a pick tile.
    holder.labelView.setVisibility(View.GONE);
    if (page == 0) {
      holder.imageView.setImageDrawable(GameBackground.createDrawable(position));
    } else if (page == 1) {
      // Style "1" has the large faces.
      holder.imageView.setImageBitmap(new CardImages(position == 1).getFace(0, 1));
    } else {
      holder.imageView.setImageBitmap(Game.cardImages.getBack(position, 0));
    }
  }

  void select(int position) {
    if (isPickTile(position)) {
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.setType("image/*");
      // Nothing is stored here. The setting, and with it the highlight, changes only when the
      // picker result is handled.
      owner.activity.startActivityForResult(intent, page == 0 ? 1 : 2);
      return;
    }
    Bundle bundle = new Bundle();
    // The logged value is the tile position, which is also the id, style or index that gets
    // stored.
    bundle.putInt("value", position);
    if (page == 0) {
      Game.settings.setBackgroundId(position);
      owner.activity.refreshBackground();
      owner.activity.analytics.logEvent(AppKeys.menuThemeBackgroundValueKey, bundle);
    } else if (page == 1) {
      Game.settings.setCardStyle("" + position);
      // The large-face flag is read back from the style just stored, so it is true only for
      // position 1.
      Game.settings.loadCards(owner.activity, "1".equals(Game.settings.getCardStyle()));
      Card.refreshFaceBitmaps();
      owner.activity.analytics.logEvent(AppKeys.menuThemeFrontValueKey, bundle);
    } else {
      Game.settings.setCardBackIndex(position);
      // The back is reloaded after the index is stored, so it picks up the new choice.
      Card.loadBackBitmap();
      owner.activity.analytics.logEvent(AppKeys.menuThemeBackValueKey, bundle);
    }
    // A static flag on the dialog class, set by a choice on any page.
    ThemeSettingsDialog.themeChanged = true;
    // Rebinds every tile so the highlight leaves the old choice and marks the new one.
    notifyDataSetChanged();
  }
}
