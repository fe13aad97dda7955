#!/usr/bin/python3
"""Shared writers for the placeholder art: one solid shape per image, an optional word on it,
and the game's packs (.epg, .mpng). Run the make_*.py scripts beside this file with Debian's
python3 and python3-pil; the files they make are committed, so the build needs neither."""
import io
import os
import struct

from PIL import Image, ImageDraw, ImageFont

FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"


def image(w, h, color, shape="rect", word=None, word_color=(255, 255, 255)):
    """A w x h picture: a transparent ground with one solid shape (rect, ellipse, diamond or
    full), and a word in the middle if given."""
    img = Image.new("RGBA", (w, h), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    if shape == "full":
        d.rectangle([0, 0, w - 1, h - 1], fill=color)
    elif shape == "ellipse":
        d.ellipse([0, 0, w - 1, h - 1], fill=color)
    elif shape == "diamond":
        d.polygon([(w / 2, 0), (w - 1, h / 2), (w / 2, h - 1), (0, h / 2)], fill=color)
    else:
        d.rectangle([0, 0, w - 1, h - 1], fill=color, outline=(255, 255, 255, 160))
    if word:
        size = max(8, min(h * 6 // 10, 2 * w // max(1, len(word)) - 1))
        font = ImageFont.truetype(FONT, size)
        box = d.textbbox((0, 0), word, font=font)
        d.text(((w - box[2] - box[0]) / 2, (h - box[3] - box[1]) / 2), word, font=font, fill=word_color)
    return img


def png_bytes(img):
    out = io.BytesIO()
    img.save(out, "PNG", optimize=True)
    return out.getvalue()


def save_png(path, img):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(png_bytes(img))


def save_epg(path, graphics):
    """graphics[k][i]: graphic k in palette i. Stored as byte palettes, byte graphics, then each
    entry (palette fastest) as a little-endian u16 length and the PNG."""
    palettes = len(graphics[0])
    data = bytearray([palettes, len(graphics)])
    for per_palette in graphics:
        for img in per_palette:
            b = png_bytes(img)
            data += struct.pack("<H", len(b)) + b
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def save_mpng(path, images):
    """Two header bytes (the record count), then each record as a little-endian u16 length and
    the PNG."""
    data = bytearray(struct.pack("<H", len(images)))
    for img in images:
        b = png_bytes(img)
        data += struct.pack("<H", len(b)) + b
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)
