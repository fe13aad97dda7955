#!/usr/bin/python3
"""Makes the placeholder art and sounds that the screens open, except the stage-play packs
(monster/, shoot1/, effect/, map tiles, bottom*/high*, board.mpng, dat/) and the bosses:
- assets/game_ui/...: title wheel, options, help, Bluetooth, popups, pause menu, name entry and
  the play screen's stick, bombs, story and stage-base pictures, with the j/k language folders;
- assets/res/Img/...: hero packs, HUD (state.mpng), items, font glyphs, fires and the rest;
- assets/res/{active,gold,480,800}/...: the purchase (BuyItemView) and more-games (BuyView) pages;
- res/raw/outzone_*.wav: a short silent sound per raw id (public.xml pins their ids by hand).
Each image is sized to where the code draws it on the 480x800 screen and to the touch boxes the
code tests; play images are twice their 240x320 logic size. Run: /usr/bin/python3 tools/make_ui_assets.py"""
import os
import struct
import sys

from PIL import Image, ImageDraw, ImageFont

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import placeholders as P

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
UI = os.path.join(ROOT, "assets", "game_ui")
RES = os.path.join(ROOT, "assets", "res")
IMG = os.path.join(RES, "Img")
LANGS = (("", ""), ("j", " [J]"), ("k", " [K]"))
LANG_NAMES = {"": "ENGLISH", "j": "JAPANESE", "k": "KOREAN"}
WHITE, BLACK, YELLOW = (255, 255, 255), (0, 0, 0), (255, 230, 60)


def font(size):
    return ImageFont.truetype(P.FONT, size)


def write(img, box, word, color=WHITE, size=None):
    """word centred in box (x0, y0, x1, y1), as large as fits unless size is given."""
    d = ImageDraw.Draw(img)
    w, h = box[2] - box[0], box[3] - box[1]
    size = size or max(8, min(h * 7 // 10, 2 * w // max(1, len(word)) - 1))
    f = font(size)
    while size > 8 and d.textlength(word, font=f) > w - min(12, w // 6):
        size -= 1
        f = font(size)
    b = d.textbbox((0, 0), word, font=f)
    d.text((box[0] + (w - b[2] - b[0]) / 2, box[1] + (h - b[3] - b[1]) / 2), word, font=f, fill=color)
    return img


def lines(img, x, y, texts, size, color=WHITE, step=None):
    d = ImageDraw.Draw(img)
    for i, t in enumerate(texts):
        d.text((x, y + i * (step or size * 3 // 2)), t, font=font(size), fill=color)
    return img


def rect(img, box, color, word=None, word_color=WHITE):
    """A filled region of a panel (a button drawn on it), with its word."""
    ImageDraw.Draw(img).rectangle([box[0], box[1], box[2] - 1, box[3] - 1], fill=color, outline=WHITE)
    if word:
        write(img, box, word, word_color)
    return img


def btn(w, h, color, word, shape="rect", word_color=WHITE):
    """One shape with its word, shrunk until it fits (the diamond and ellipse leave less room)."""
    inset = w // 5 if shape in ("diamond", "ellipse") and w > 24 else 0
    return write(P.image(w, h, color, shape), (inset, 0, w - inset, h), word, word_color)


def panel(w, h, color, title=None, title_h=None, shape="rect"):
    img = P.image(w, h, color, shape)
    if title:
        write(img, (0, 0, w, title_h or min(h, 60)), title)
    return img


def small(img):
    """32 palette colours (alpha kept) make the PNGs about four times smaller."""
    return img.quantize(32, method=Image.Quantize.FASTOCTREE)


def ui(path, img):
    P.save_png(os.path.join(UI, path), small(img))


def res(path, img):
    P.save_png(os.path.join(RES, path), small(img))


def game_ui():
    # Title: back layer, front layer (Title_Demo's P1_y) and the second player's layer (P2_X).
    title = P.image(480, 800, (18, 22, 52), "full")
    write(title, (240, 20, 470, 70), "ARCADE", (120, 140, 200))
    ui("background.png", write(title, (240, 70, 470, 120), "SHOOTER", (120, 140, 200)))
    ui("background1.png", P.image(480, 200, (30, 72, 44), "ellipse"))
    ui("background2.png", P.image(240, 360, (96, 34, 64), "ellipse"))
    # TitleMenu: about (hit x 0..120, y 0..110) at (20,10), help at (about width + 70, 10) up to x 220,
    # Bluetooth at the bottom left (hit x 0..122, y 730..800).
    ui("about.png", btn(80, 96, (40, 110, 170), "ABOUT"))
    ui("help.png", btn(70, 96, (40, 150, 120), "HELP"))
    ui("bluetooth.png", btn(122, 70, (30, 80, 200), "BLUETOOTH"))
    # Wheel tiles: drawScaleImage centres at a quarter of the width, the hit box runs from 350 left
    # of the tile point to 10 right of it, within 60 above or below.
    entries = (("BLUETOOTH", (30, 80, 200)), ("START", (30, 150, 60)), ("OPTIONS", (150, 100, 30)),
               ("RANKING", (130, 50, 160)), ("MORE GAMES", (20, 130, 140)), ("EXIT", (170, 40, 40)))
    for L, tag in LANGS:
        for i, (word, color) in enumerate(entries):
            ui("menu%s/%d.png" % (L, i), btn(200, 96, color, word + tag))
    # The back button at the right edge (any touch past x 420), and its flash frame.
    ui("gamemenu/p-1.png", btn(60, 160, (200, 120, 30), "BACK"))
    ui("gamemenu/p-1-2.png", btn(60, 160, (240, 180, 60), "BACK", word_color=BLACK))
    # Pause menu rows: the base at (180, 200 + 100 i) covers the 240x60 hit box, its word at +30,+15.
    ui("gamemenu/p-2.png", P.image(240, 60, (50, 60, 110)))
    for L, tag in LANGS:
        for i, word in enumerate(("RESUME", "OPTIONS", "HELP", "TITLE")):
            ui("gamemenu%s/n-%d-2.png" % (L, i + 1), btn(180, 30, (70, 90, 160), word + tag))
    # In-play menu button (hit x 420..480, y 100..180) and pause picture.
    ui("menu_bar.png", btn(60, 80, (200, 120, 30), "MENU"))
    ui("menu_bar1.png", btn(60, 80, (240, 180, 60), "MENU", word_color=BLACK))
    ui("pause.png", btn(240, 100, (60, 60, 70), "PAUSE"))
    # Popups at (69,282): OK box x 90..210, Cancel x 270..390, both y 400..520; pressed images at
    # (109,441) and (293,441).
    for L, tag in LANGS:
        for folder, ask in (("popup", "PLAY ALONE?"), ("backui", "QUIT GAME?")):
            base = panel(342, 238, (40, 44, 70), ask + tag, 120)
            rect(base, (40, 159, 140, 238), (40, 120, 60), "OK")
            rect(base, (224, 159, 324, 238), (130, 40, 40), "CANCEL")
            first, second = ("C-1-1", "C-1-2") if folder == "popup" else ("t-2", "t-3")
            ui("%s%s/%s.png" % (folder, L, "C-1" if folder == "popup" else "t-1"), base)
            ui("%s%s/%s.png" % (folder, L, first), btn(100, 79, (110, 230, 130), "OK", word_color=BLACK))
            ui("%s%s/%s.png" % (folder, L, second), btn(100, 79, (250, 130, 130), "CANCEL", word_color=BLACK))
    # Options: rows at y 172, 314, 456, 598 (x 90), tapped in bands 180..270, 320..410, 462..552,
    # 604..694 for x 100..330; each control is drawn over the right part of its row.
    for L, tag in LANGS:
        for name, word, color in (("Y-1", "SOUND", (60, 90, 150)), ("S-1", "SPEED", (60, 120, 110)),
                                  ("F-1", "VIBRATE", (110, 80, 140)), ("L-1", "LANGUAGE", (130, 90, 50))):
            row = P.image(240, 90, color)
            write(row, (0, 0, 116, 90), word + tag)
            ui("option%s/%s.png" % (L, name), row)
        ui("option%s/L-2.png" % L, btn(100, 40, (230, 200, 120), LANG_NAMES[L], word_color=BLACK))
    ui("option/Z-1.png", P.image(420, 24, (90, 90, 110), "full"))
    ui("option/Y-2-1.png", btn(70, 50, (190, 40, 40), "OFF"))
    ui("option/Y-2-2.png", btn(70, 50, (40, 170, 60), "ON"))
    scale = Image.new("RGBA", (44, 50), (0, 0, 0, 0))
    ImageDraw.Draw(scale).polygon([(0, 49), (43, 0), (43, 49)], fill=(60, 220, 90))
    ui("option/soundscale.png", scale)
    ui("option/speedscale.png", P.image(20, 50, (240, 200, 40)))
    ui("option/F-1-2.png", btn(70, 44, (40, 170, 60), "ON"))
    ui("option/F-1-3.png", btn(70, 44, (190, 40, 40), "OFF"))
    # Help: frame centred on the left, text clipped to x 80..530, y 120..620 and scrolled up to 780.
    ui("help/b-2.png", P.image(420, 600, (30, 60, 70)))
    ui("help/b-3.png", P.image(20, 60, (200, 200, 200)))
    for L, tag in LANGS:
        page = P.image(340, 1280, (20, 40, 50), "full")
        lines(page, 16, 16, ["HELP" + tag], 20)
        ui("help%s/b-1.png" % L, page)
    ui("lanbevio.png", panel(420, 400, (40, 60, 100), "ABOUT", 400))
    # Name entry: panel at (90,306) with three letter columns (x 105..315, y 340..410) and OK
    # (x 240..310, y 425..495); the pressed OK at (240,420).
    for L, tag in LANGS:
        base = panel(300, 200, (50, 50, 90), "ENTER NAME" + tag, 32)
        for i in range(3):
            rect(base, (15 + 70 * i, 34, 85 + 70 * i, 104), (30, 30, 60))
        rect(base, (150, 119, 220, 189), (40, 120, 60), "OK")
        write(base, (10, 110, 145, 190), "TAP A LETTER", size=14)
        ui("regname%s/M-1.png" % L, base)
        ui("regname%s/M-2.png" % L, btn(70, 75, (110, 230, 130), "OK", word_color=BLACK))
    ui("regname/Z-1.png", P.image(480, 120, (30, 30, 45), "full"))
    # Bluetooth: menu buttons at y 238 (hit 238..318) and 380 (hit 398..478) for x 0..380; then the
    # left button (hit x 0..223) and right button (hit x 243..480), both y 665..750, and the player
    # panel that drops from the top with the ready marks at (65,145).
    for L, tag in LANGS:
        ui("blue%s/blue_1.png" % L, btn(380, 80, (40, 130, 80), "1 PLAYER" + tag))
        ui("blue%s/blue_2.png" % L, btn(380, 98, (30, 80, 200), "2 PLAYERS" + tag))
        ui("blue%s/blue_3.png" % L, btn(223, 85, (60, 140, 60), "CREATE" + tag))
        ui("blue%s/blue_4.png" % L, btn(237, 85, (40, 110, 180), "JOIN" + tag))
        ui("blue%s/Start.png" % L, btn(223, 85, (200, 140, 30), "START" + tag))
        ui("blue%s/serch.png" % L, btn(223, 85, (110, 80, 170), "SEARCH" + tag))
        ui("blue%s/back.png" % L, btn(237, 85, (170, 50, 50), "BACK" + tag))
        ui("blue%s/blueBase.png" % L, panel(420, 600, (30, 40, 80), "PLAYERS" + tag, 70))
    ui("blue/1p.png", btn(160, 120, (40, 170, 60), "P1 READY"))
    ui("blue/2p.png", btn(160, 120, (40, 120, 220), "P2 READY"))
    ui("blue/bg2.png", P.image(480, 800, (26, 18, 48), "full"))
    # Play: stick base centred at (240,710), handle moves up to 75 from it; bombs 40 px apart at
    # y 770 (bomb zone x 0..140, y > 740).
    stick = (80, 80, 100, 170)
    ui("onscreenbutton1.png", P.image(180, 180, stick, "ellipse"))
    ui("onscreenbutton2.png", P.image(72, 72, (210, 210, 220), "ellipse"))
    ui("onscreenbutton1_2P.png", P.image(180, 180, (60, 80, 150, 170), "ellipse"))
    ui("onscreenbutton2_2P.png", P.image(72, 72, (150, 190, 255), "ellipse"))
    ui("bomb1.png", btn(40, 40, (230, 90, 30), "B", "ellipse"))
    ui("bomb2.png", btn(40, 40, (60, 120, 230), "B", "ellipse"))
    for L, tag in LANGS:
        ui("touchname%s.png" % L, btn(360, 56, (180, 60, 140), "TOUCH THE SCREEN" + tag))
        ui("story%s.png" % L, panel(440, 160, (30, 30, 30), "STORY" + tag, 160))
    # Stage base: the strip under the 640-high map (stick and bombs are drawn over it), bottom
    # left at y 800 until the map scrolls.
    for n in range(1, 8):
        base = P.image(480, 160, (60, 60, 50 + 20 * n))
        ui("map/%d.png" % n, write(base, (340, 4, 476, 40), "STAGE %d" % n))
    ui("story/1.png", P.image(64, 64, (255, 220, 80), "ellipse"))
    ui("story/2.png", P.image(64, 64, (255, 140, 40), "ellipse"))
    ui("story/3.png", btn(440, 160, (90, 100, 120), "DROPSHIP", "ellipse"))
    ui("story/4.png", P.image(64, 64, (255, 255, 200), "diamond"))


ARROWS = "\u2191\u2197\u2192\u2198\u2193\u2199\u2190\u2196"  # facing 0, 45 .. 315 degrees (up first)


def hero_pack(path, body, flash):
    """104 images of 64x64 (32x32 logic): 0..39 eight facings x five frames, 40..44 the second
    weapon form, 45..51 sinking, 52..96 the same as 0..44 while flashing, 97..103 unused."""
    imgs = []
    for k in range(8):
        for f in range(5):
            c = tuple(min(255, v + 12 * f) for v in body)
            imgs.append(btn(64, 64, c, ARROWS[k], "ellipse"))
    for f in range(5):
        imgs.append(btn(64, 64, (220, 130 + 10 * f, 40), "\u25b2", "ellipse", BLACK))
    for s in range(7):
        d = 56 - 6 * s
        imgs.append(P.image(d, d, tuple(v // 2 for v in body), "ellipse"))
    for i in range(45):
        imgs.append(btn(64, 64, flash, ARROWS[i // 5] if i < 40 else "\u25b2", "ellipse", BLACK))
    while len(imgs) < 104:
        imgs.append(P.image(8, 8, (0, 0, 0)))
    P.save_epg(os.path.join(IMG, path), [[small(i)] for i in imgs])


def digits_strip(cell, color):
    img = Image.new("RGBA", (cell * 10, cell), (0, 0, 0, 0))
    for d in range(10):
        write(img, (d * cell, 0, d * cell + cell, cell), str(d), color, size=cell)
    return img


def state_pack():
    """state.mpng: the play HUD and the messages, indexed as ZonePlay/Hero draw them."""
    s = [None] * 33
    s[0] = P.image(224, 20, (40, 40, 40))                       # life bar frame
    s[1] = P.image(8, 16, (60, 220, 90))                        # one life pip (4 life)
    s[2] = btn(16, 16, (220, 40, 40), "+", "ellipse")           # life sign
    s[3] = P.image(160, 40, (30, 40, 70))                       # player panel, score drawn on it
    write(s[3], (0, 0, 80, 40), "1P")
    s[4] = btn(16, 28, (30, 40, 70), "x")
    for n in range(8):                                          # 5..12: counts 0..7
        s[5 + n] = btn(28, 28, (30, 40, 70), str(n))
    s[13] = digits_strip(14, WHITE)                             # score digits, 7 logic px each
    s[14] = btn(300, 40, (180, 60, 140), "DRAG TO MOVE")
    s[15] = btn(320, 60, (40, 140, 60), "STAGE CLEAR")
    s[16] = panel(280, 160, (30, 50, 40))                       # digits end at +48 logic (96 px)
    write(s[16], (120, 84, 276, 116), "BOMB x 5000", size=18)
    write(s[16], (120, 116, 276, 148), "BONUS", size=18)
    for n in range(10):                                         # 26 counts 9 .. 17 counts 0
        s[17 + n] = btn(64, 80, (150, 40, 40), str(n))
    s[27] = btn(280, 60, (150, 40, 40), "CONTINUE?")
    s[28] = btn(320, 60, (90, 20, 20), "GAME OVER")
    s[29] = P.image(280, 20, (70, 60, 20))                      # frame for the extended life bar
    s[30] = digits_strip(16, YELLOW)                            # bonus digits, 8 logic px each
    s[31] = btn(112, 24, (230, 30, 30), "LOW LIFE")
    s[32] = btn(320, 60, (200, 160, 30), "ALL CLEAR", word_color=BLACK)
    P.save_mpng(os.path.join(IMG, "state/state.mpng"), [small(i) for i in s])


def glyph(ch, color, w=16):
    """One character on a shared baseline, narrowed until it fits the cell."""
    img = Image.new("RGBA", (w, 24), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    size = 20
    while d.textlength(ch, font=font(size)) > w - 1:
        size -= 1
    d.text((w / 2, 19), ch, font=font(size), fill=color, anchor="ms")
    return img


def res_img():
    hero_pack("hero/hero.epg", (40, 150, 60), (210, 255, 210))
    hero_pack("hero/hero2P.epg", (40, 90, 200), (200, 220, 255))
    state_pack()
    # Drop items 0..3 (16 logic): life, weapon change, power, bomb; two frames each.
    drops = []
    for word, c in (("E", (230, 80, 150)), ("W", (140, 70, 200)), ("P", (220, 50, 40)), ("B", (240, 140, 30))):
        drops += [btn(32, 32, c, word, "ellipse"), btn(32, 32, tuple(min(255, v + 60) for v in c), word, "ellipse", BLACK)]
    P.save_mpng(os.path.join(IMG, "dropItem.mpng"), [small(i) for i in drops])
    # sp.epg: items 4..8 (24 logic): speed, super gun, more life, barrier, orbit shot.
    sp = []
    for word, c in (("SPD", (40, 180, 200)), ("GUN", (200, 60, 60)), ("MAX", (230, 90, 170)),
                    ("SHLD", (60, 120, 230)), ("ORB", (120, 200, 60))):
        sp += [[btn(48, 48, c, word, "diamond")], [btn(48, 48, tuple(min(255, v + 60) for v in c), word, "diamond", BLACK)]]
    P.save_epg(os.path.join(IMG, "sp.epg"), [[small(g[0])] for g in sp])
    for i, c in enumerate(((255, 240, 80), (255, 255, 255))):
        res("Img/p1/%d.png" % i, btn(56, 28, c, "1P", word_color=BLACK))
        res("Img/p1/%d.png" % (i + 2), btn(160, 28, c, "1P CONTINUE", word_color=BLACK))
        res("Img/p2/%d.png" % i, btn(56, 28, (120, 190, 255) if i == 0 else (210, 230, 255), "2P", word_color=BLACK))
        res("Img/p2/%d.png" % (i + 2), btn(160, 28, (120, 190, 255) if i == 0 else (210, 230, 255), "2P CONTINUE", word_color=BLACK))
    # Continue without coins: YES (x 20..200) buys coins, NO (x 270..480) ends; drawn at y 538.
    res("Img/yes.png", btn(150, 120, (40, 150, 60), "YES"))
    res("Img/no.png", btn(130, 120, (170, 40, 40), "NO"))
    res("Img/16.png", btn(60, 20, (40, 40, 70), "SCORE"))
    res("Img/coin.png", btn(36, 36, (230, 190, 40), "C", "ellipse", BLACK))
    res("Img/item.png", btn(32, 32, (250, 120, 180), "E", "ellipse"))
    res("Img/item1.png", btn(32, 32, (255, 200, 230), "E", "ellipse", BLACK))
    res("Img/Top.png", btn(60, 20, (40, 40, 70), "TOP"))
    res("Img/NCoin.png", btn(160, 28, (200, 60, 60), "NO COIN"))
    res("Img/NCoin1.png", btn(160, 28, (255, 150, 150), "NO COIN", word_color=BLACK))
    join = panel(336, 200, (30, 40, 80), "JOINING", 60)
    res("Img/join2.png", join)
    res("Img/join1.png", P.image(48, 48, (120, 200, 255), "ellipse"))
    res("Img/bullet1.png", P.image(20, 20, (80, 240, 255), "ellipse"))
    res("Img/bullet2.png", P.image(8, 8, (180, 250, 255), "ellipse"))
    res("Img/help/0.png", btn(120, 40, (40, 150, 120), "HELP 1"))
    res("Img/help/1.png", btn(120, 40, (40, 150, 120), "HELP 2"))
    for d in range(10):
        res("Img/OverCoin/%d.png" % d, glyph(str(d), (255, 210, 60), 19))
    res("Img/OverCoin/CoinOver.png", btn(140, 40, (120, 90, 20), "COINS"))
    for i, w in enumerate((24, 16, 6, 16)):
        res("Img/dyfox/coin%d.png" % i, P.image(w, 24, (240, 200, 40), "ellipse"))
    res("Img/gun/fily/0.png", P.image(16, 28, (90, 90, 100)))
    for i in range(8):
        res("Img/gun/fire/%d.png" % i, btn(20, 20, (255, 170, 40), ARROWS[i], "diamond", BLACK))
    for i, word in enumerate(("SUPER GUN", "SPEED UP", "BARRIER", "MAX LIFE UP", "ORBIT SHOT", "BONUS 5000")):
        res("Img/spname/%d.png" % i, btn(160, 24, (60, 40, 90), word, word_color=YELLOW))
    for i, c in enumerate(((70, 50, 30), (60, 60, 60), (90, 60, 40), (50, 40, 40), (80, 70, 50))):
        res("Img/DGMap/%d.png" % i, P.image(48, 48, c, "ellipse"))
    res("Img/light/0.png", P.image(32, 32, (255, 240, 120, 120), "full"))
    fires = {1: (7, (255, 120, 30)), 2: (3, (255, 200, 40)), 3: (4, (240, 60, 30)), 4: (4, (255, 90, 120)),
             5: (6, (255, 160, 90)), 6: (4, (200, 80, 255)), 7: (5, (80, 200, 255))}
    for n, (count, c) in fires.items():
        for i in range(count):
            res("Img/fire/fire%d/%d.png" % (n, i), P.image(40 - 4 * (i % 2), 56 - 6 * (i % 2), c, "ellipse"))
    # Glyphs: MCD_Reader's table from index 148 (a) is read as file index+1.
    for i, ch in enumerate("abcdefghijklmnopqrstuvwxyz0123456789:?!-/,.*#%"):
        res("Img/font/h/%d.png" % (149 + i), glyph(ch, WHITE))
        res("Img/font/y/%d.png" % (149 + i), glyph(ch, YELLOW))
    # Story: the sea strip repeats every 64 logic px; the ship flies in from the right.
    res("Img/tile/story.png", P.image(128, 300, (30, 70, 130), "full"))
    res("Img/tile/storyship.png", btn(128, 64, (150, 150, 170), "SHIP", "ellipse", BLACK))


def purchase():
    # BuyItemView activation (800x480): any touch buys; the button sits on the full-size overlay.
    bg = panel(800, 480, (25, 30, 60), "ACTIVATE THE FULL GAME", 40)
    res("active/active.png", bg)
    for name, c, wc in (("buy", (40, 150, 60), WHITE), ("buy1", (120, 240, 140), BLACK)):
        over = Image.new("RGBA", (800, 480), (0, 0, 0, 0))
        rect(over, (60, 320, 340, 440), c, "BUY", wc)
        res("active/%s.png" % name, over)
    for i in range(5):
        res("800/buy1/buy_ys_%d.png" % i, btn(400, 210, (60 + 30 * i, 80, 160 - 20 * i), "SCREEN %d" % (i + 1)))
    for L, tag in LANGS:
        res("active/free%s/0.png" % L, panel(270, 190, (50, 50, 80), "FULL GAME" + tag, 190))
    # BuyItemView coins (480x800): rows at y 310 + 120 i, hit x 0..414, 115 high; names on them.
    res("gold/gold.png", P.image(480, 800, (40, 30, 20), "full"))
    for name, c in (("button", (150, 110, 30)), ("button1", (250, 210, 90, 150))):
        b = P.image(414, 115, c)  # the pressed one is drawn over the row's name, so it lets it show
        write(b, (97, 4, 397, 54), "BUY", BLACK if name == "button1" else WHITE)
        res("gold/%s.png" % name, b)
    for L, tag in LANGS:
        res("gold/free%s/0.png" % L, btn(346 if not L else 240, 80, (90, 60, 20), "BUY COINS" + tag))
        for i, n in enumerate((4, 10, 25)):
            res("gold/free%s/%d.png" % (L, i + 1), btn(300, 50, (70, 50, 20), "%d COINS%s" % (n, tag), word_color=YELLOW))
    # BuyView more-games page, 480x320 (res/480) or 800x480 (res/800): any touch opens the dialog.
    for size, (sw, sh), ys, bot, title, txt in ((480, (480, 320), (200, 140), (140, 50), (260, 110), (240, 90)),
                                                 (800, (800, 480), (360, 240), (200, 70), (400, 160), (400, 120))):
        res("%d/buy/buybg.png" % size, P.image(sw, sh, (20, 50, 40), "full"))
        for i in range(6):
            res("%d/buy/buy_ys_%d.png" % (size, i), btn(ys[0], ys[1], (40 + 30 * i, 100, 180 - 20 * i), "GAME SHOT %d" % (i + 1)))
        res("%d/buy/buy_botton.png" % size, btn(bot[0], bot[1], (200, 120, 30), "GET IT"))
        for L, tag in (("en", ""), ("jp", " [J]")):
            res("%d/%s/225.png" % (size, L), btn(title[0], title[1], (40, 80, 140), "MORE GAMES" + tag))
            res("%d/buy/%s/buy_text.png" % (size, L), btn(txt[0], txt[1], (30, 30, 30), "Touch to visit the store" + tag))


def sounds():
    """The smallest plain sound Android plays: 8 kHz 8-bit mono PCM WAV, 10 ms of silence."""
    data = bytes([128]) * 80
    wav = (b"RIFF" + struct.pack("<I", 36 + len(data)) + b"WAVEfmt " +
           struct.pack("<IHHIIHH", 16, 1, 1, 8000, 8000, 1, 8) + b"data" + struct.pack("<I", len(data)) + data)
    raw = os.path.join(ROOT, "res", "raw")
    os.makedirs(raw, exist_ok=True)
    for n in range(1, 50):
        if n != 47:
            with open(os.path.join(raw, "outzone_%03d.wav" % n), "wb") as f:
                f.write(wav)


if __name__ == "__main__":
    game_ui()
    res_img()
    purchase()
    sounds()
