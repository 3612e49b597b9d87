#!/usr/bin/env python3
"""Writes plain placeholder art: one solid shape per PNG, no drawing beyond that.

Usage: placeholder_png.py OUT.png RRGGBB [circle|rect|ring|frame] [size]
Used for the drawables the code names and nothing supplies (see README).
"""
import struct, sys, zlib

def png(path, rgb, shape='circle', size=48):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    rows = []
    c = (size - 1) / 2.0
    for y in range(size):
        row = bytearray([0])
        for x in range(size):
            d = ((x - c) ** 2 + (y - c) ** 2) ** 0.5
            inside = {'rect': True,
                      'circle': d <= size / 2.0 - 1,
                      'ring': size / 2.0 - 6 <= d <= size / 2.0 - 1,
                      'frame': min(x, y, size - 1 - x, size - 1 - y) < 1}[shape]
            row += bytes((r, g, b, 255 if inside else 0))
        rows.append(bytes(row))
    def chunk(t, data):
        return struct.pack('>I', len(data)) + t + data + struct.pack('>I', zlib.crc32(t + data) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
    data += chunk(b'IDAT', zlib.compress(b''.join(rows), 9)) + chunk(b'IEND', b'')
    with open(path, 'wb') as f:
        f.write(data)

if __name__ == '__main__':
    a = sys.argv[1:]
    png(a[0], a[1], a[2] if len(a) > 2 else 'circle', int(a[3]) if len(a) > 3 else 48)
